package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * A browser tab of a kind of library content that has no browser of its own yet: its root is the library item of the
 * tab's data class (null while the library holds none), and it makes no views.
 */
abstract class LibraryItemTabKind extends BrowserTabKind {

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        for (final ControlTarget item : factory.getItems().getAll()) {
            if (getDataClass().isInstance(item)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        throw new UnsupportedOperationException("The " + getName() + " tab has no browser");
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        throw new UnsupportedOperationException("The " + getName() + " tab has no browser");
    }
}
