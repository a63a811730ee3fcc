/*
 * Describes the browser's clips tab: its name, Preferences as its data class, factory locations as
 * the only add type, and the session's clips as its root, which the compact and column search
 * panels display.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

/** The clips tab: the library's clips (with the devices and modulators that go with them) in the clip search panels. */
class ClipsTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "clips";
    }

    @Override
    public Class getDataClass() {
        return Preferences.class;
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return factory.getSession().clips();
    }

    /**
     * The target is cast to Preferences, so any other target throws ClassCastException.
     */
    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        return ClipSearchPanel.create((Preferences) target, document, null);
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        return ColumnClipSearchPanel.create(document, (Preferences) target, viewContext);
    }
}
