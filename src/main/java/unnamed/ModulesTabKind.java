/*
 * Modules tab kind browsing the session's ModuleRoot, with a ModuleColumnBrowser panel, no compact
 * view and factory as its only add location.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class ModulesTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "modules";
    }

    @Override
    public Class getDataClass() {
        return ModuleRoot.class;
    }

    public CompactBrowser createView(Document document, ModuleRoot data, ViewContext viewContext) {
        // Unconditionally throws UnsupportedOperationException, so callers must use createPanel
        // for this kind.
        throw new UnsupportedOperationException();
    }

    public ModuleRoot getModules(TrackFactory factory) {
        return factory.getSession().modules();
    }

    public AbstractColumnBrowser createPanel(Document document, ModuleRoot data, ViewContext viewContext) {
        return ModuleColumnBrowser.create(document, data, viewContext);
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        // Casting to ModuleRoot picks the typed overload, so this override does not call itself. A
        // different target type throws ClassCastException.
        return createPanel(document, (ModuleRoot) target, viewContext);
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        return createView(document, (ModuleRoot) target, viewContext);
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getModules(factory);
    }
}
