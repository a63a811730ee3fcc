package unnamed;

import com.drarovan.flt.document.core.iface.Document;

class GridTabKind extends BrowserTabKind {

    /** An item of the library that the grid tab shows. */
    interface GridContent extends ControlTarget {
    }

    @Override
    public String getName() {
        return "grid";
    }

    @Override
    public Class getDataClass() {
        return GridContent.class;
    }

    /** The library's grid patches (none of the library's collections holds them yet, so null). */
    public GridContent getGrid(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (item instanceof GridContent) {
                return (GridContent) item;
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
        return getGrid(factory);
    }
}
