/*
 * Builds the page shown when activation has expired, with a title, a message and a close button
 * whose action is attached afterwards.
 */
package unnamed;

/** Tells that the activation has expired. */
public class ExpiredPage extends ActivationPage {
    protected ExpiredPage() {
        super("activation.expired.title");
    }

    public static ExpiredPage create() {
        ExpiredPage page = new ExpiredPage();
        page.addText("activation.expired.message");
        page.addButton("close", "activation.expired.close");
        return page;
    }

    @Override
    public boolean showsRefreshButton() {
        return true;
    }

    public void setCloseAction(Listener action) {
        // The id must match the one create gives the button.
        setAction("close", action);
    }
}
