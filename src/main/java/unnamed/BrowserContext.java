package unnamed;

/**
 * A browsing of the browser for an action (e.g. to insert a device after another one): the browser shows it and
 * carries out the action with what the user picks. It is opened through the window's opener.
 */
public class BrowserContext implements Browsable {
    private final BrowserAction action;

    protected BrowserContext(BrowserAction action) {
        assert Assertions.check(action != null);
        this.action = action;
    }

    public BrowserAction getAction() {
        return action;
    }

    /**
     * Opens the browser at the widget (null: where the window shows it) for the action; the browsing, or null when
     * no window opens one.
     */
    public static BrowserContext start(Widget anchor, BrowserAction action) {
        final BrowserContext context = new BrowserContext(action);
        return BrowserLauncher.open(anchor, context) ? context : null;
    }
}
