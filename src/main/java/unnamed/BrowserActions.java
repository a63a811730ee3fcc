package unnamed;

/** The actions of the browser's popups that are not the browser panel's own. */
public final class BrowserActions {
    /** Closes the popup. */
    public static final BindingKey CLOSE = new BindingKey("close_browser_popup", "action/close.svg", false);

    private BrowserActions() {
    }
}
