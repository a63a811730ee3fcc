/*
 * Modulators tab kind browsing the session's ValueSource2 root. It has a column panel built by
 * ModulatorColumnBrowser but no compact view, and it adds only at the factory location.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class ModulatorsTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "modulators";
    }

    @Override
    public Class getDataClass() {
        return ValueSource2.class;
    }

    public CompactBrowser createView(Document document, ValueSource2 data, ViewContext viewContext) {
        // Always throws, so asking this kind for a compact view fails whatever target is passed.
        throw new UnsupportedOperationException();
    }

    public ValueSource2 getModulators(TrackFactory factory) {
        return factory.getSession().modulators();
    }

    public AbstractColumnBrowser createPanel(Document document, ValueSource2 data, ViewContext viewContext) {
        return ModulatorColumnBrowser.create(document, data, viewContext);
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        // The cast selects the ValueSource2 overload at compile time rather than recursing. Other
        // targets throw ClassCastException.
        return createPanel(document, (ValueSource2) target, viewContext);
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        // Reaches the throwing typed overload, so this path also ends in
        // UnsupportedOperationException.
        return createView(document, (ValueSource2) target, viewContext);
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getModulators(factory);
    }
}
