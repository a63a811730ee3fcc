package unnamed;

import com.drarovan.flt.document.core.iface.Document;

class ArrangementsTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "arrangements";
    }

    @Override
    public Class getDataClass() {
        return ProjectCollection.class;
    }

    /** The projects folder of the library, whose projects hold the arrangements (null before it is known). */
    public ProjectCollection getArrangements(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (item instanceof ProjectCollection) {
                return (ProjectCollection) item;
            }
        }
        return null;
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
        return getArrangements(factory);
    }
}
