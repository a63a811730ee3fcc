package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class ClipsTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "clips";
    }

    @Override
    public Class getDataClass() {
        return ClipCollection.class;
    }

    /** The clips folder of the installed packages, as the library lists it (null before the packages are known). */
    public ClipCollection getClips(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (item instanceof ClipCollection) {
                return (ClipCollection) item;
            }
        }
        return null;
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getClips(factory);
    }
}
