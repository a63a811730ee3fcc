package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class SamplesTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "samples";
    }

    @Override
    public Class getDataClass() {
        return SampleCollection.class;
    }

    /** The samples folder of the installed packages, as the library lists it (null before the packages are known). */
    public SampleCollection getSamples(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (item instanceof SampleCollection) {
                return (SampleCollection) item;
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
        return getSamples(factory);
    }
}
