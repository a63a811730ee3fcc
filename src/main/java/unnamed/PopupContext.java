package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * Where the insert popup is opened: the document it inserts into, the kinds of content its tabs browse, its accent
 * color, whether it can insert at all, and the size it opens with (points across and down). It knows the popup
 * opened in it.
 */
public class PopupContext {
    private final Document document;
    private final BrowserTabKind[] tabKinds;
    private final Color accentColor;
    private final boolean canInsert;
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private InsertPopupBrowser popup;

    public PopupContext(Document document, BrowserTabKind[] tabKinds, Color accentColor, boolean canInsert) {
        assert Assertions.check(tabKinds != null);
        this.document = document;
        this.tabKinds = tabKinds.clone();
        this.accentColor = accentColor;
        this.canInsert = canInsert;
    }

    /** The popup opened in this context. */
    public void attach(InsertPopupBrowser popup) {
        this.popup = popup;
    }

    public InsertPopupBrowser getPopup() {
        return popup;
    }

    public Document getDocument() {
        return document;
    }

    public BrowserTabKind[] getTabKinds() {
        return tabKinds.clone();
    }

    public Color getAccentColor() {
        return accentColor;
    }

    public boolean canInsert() {
        return canInsert;
    }

    /** The column of a tab of the popup: the tab kind's item for the browser. */
    public Widget createColumn(BrowserTabKind kind, AbstractColumnBrowser browser) {
        return kind.asItem(browser);
    }

    /** The width the popup opens with, in points. */
    public int getSortColumn() {
        return WIDTH;
    }

    /** The height the popup opens with, in points. */
    public int getSortOrder() {
        return HEIGHT;
    }

    /** Adds the context's own buttons to the popup's header; a plain context has none. */
    public void addHeaderItems(InsertPopupBrowser popup, LinearLayout header) {
    }
}
