package unnamed;

import com.drarovan.flt.document.core.iface.Document;

class ScalesTabKind extends BrowserTabKind {

    /** An item of the library that the scales tab shows. */
    interface ScaleContent extends ControlTarget {
    }

    @Override
    public String getName() {
        return "scales";
    }

    @Override
    public Class getDataClass() {
        return ScaleContent.class;
    }

    /** The library's scales (none of the library's collections holds them yet, so null). */
    public ScaleContent getScales(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (item instanceof ScaleContent) {
                return (ScaleContent) item;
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
        return getScales(factory);
    }
}
