package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.HashMap;
import java.util.Map;

/**
 * A browser of the library: a focus panel over a document with the actions its keys run and a context menu.
 * Browser panels (compact and column browsers) build on it.
 */
public abstract class AbstractBrowser extends FocusPanel implements LibraryWidget, CloneableNode, Transferable {
    /** The key scope of the browsers' actions. */
    public static final String BROWSER_CONTEXT = "browser";
    /** The context of the key bindings that work inside a browser. */
    public static final ContextKey IN_BROWSER = new ContextKey("in_browser");
    /** The context of a browser panel (the browsers' contexts lie inside it). */
    public static final ContextKey CONTEXT = IN_BROWSER;
    /** The kind of the columns of the browsers (column browsers refine it). */
    public static final ColumnType COLUMN_TYPE = new ColumnType("browser_column", null);

    protected Document ownerDocument;
    private final Map<BindingKey, Runnable> actions = new HashMap<>();

    protected AbstractBrowser() {
    }

    /** Sets the browser up for the document it inserts into. */
    protected final void initBrowser(Document owner) {
        init();
        ownerDocument = owner;
    }

    public Document getOwnerDocument() {
        return ownerDocument;
    }

    /** Runs the action when its key is pressed in the browser. */
    protected void registerAction(BindingKey key, Runnable action) {
        assert Assertions.check(key != null && action != null);
        actions.put(key, action);
    }

    /** Runs the action of the key; false when the browser has none for it. */
    public boolean runAction(BindingKey key) {
        final Runnable action = actions.get(key);
        if (action == null) {
            return false;
        }
        action.run();
        return true;
    }

    protected boolean isContextMenuEnabled() {
        return false;
    }

    /** Fills the context menu of the browser where it is enabled. */
    protected void buildContextMenu(FocusListener menu, WindowZone zone) {
        if (isContextMenuEnabled()) {
            populateMenu(menu, zone);
        }
    }

    protected void populateMenu(FocusListener menu, WindowZone zone) {
    }
}
