/*
 * Music tab kind browsing the session's MusicRoot through a MusicCompactBrowser view or a
 * MusicColumnBrowser panel. The library is its only add location.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class MusicTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "music";
    }

    @Override
    public Class getDataClass() {
        return MusicRoot.class;
    }

    public CompactBrowser createView(Document document, MusicRoot data, ViewContext viewContext) {
        return MusicCompactBrowser.create(data, document, viewContext);
    }

    public MusicRoot getMusicRoot(TrackFactory factory) {
        return factory.getSession().music();
    }

    /**
     * Returns the narrower MusicColumnBrowser type, which the generic override passes on as an
     * AbstractColumnBrowser.
     */
    public MusicColumnBrowser createPanel(Document document, MusicRoot data, ViewContext viewContext) {
        return MusicColumnBrowser.create(document, data, viewContext);
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        // Yields one menu item, for the library location.
        return new PluginLocationType[]{PluginLocationType.LIBRARY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        // The cast chooses the MusicRoot overload rather than recursing. Any other target throws
        // ClassCastException.
        return createPanel(document, (MusicRoot) target, viewContext);
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        return createView(document, (MusicRoot) target, viewContext);
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getMusicRoot(factory);
    }
}
