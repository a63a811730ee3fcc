/*
 * Builds the activation page shown while the product is active: a title, a message that depends on
 * whether a trial has just started, a line of remaining days, and four buttons whose actions the
 * panel attaches by id. Each time the page is shown, it reads the remaining days from its panel's
 * activation.
 */
package unnamed;

/** Tells that the product is activated; the panel's refresh tells it when it no longer is. */
public class ActivePage extends ActivationPage {
    private final TrackNotificationWidget days;

    protected ActivePage(boolean newTrial) {
        super("activation.active.title");
        addText(newTrial ? "activation.active.trial_started" : "activation.active.message");
        // Kept so that onShown can replace this line's text with the formatted day count.
        days = addText("activation.active.remaining_days");
    }

    public static ActivePage create(boolean newTrial) {
        ActivePage page = new ActivePage(newTrial);
        // The ids given here are the ones the set...Action methods use to attach actions.
        page.addButton("close", "activation.active.close");
        page.addButton("buy", "activation.active.buy");
        page.addButton("login", "activation.active.login");
        page.addButton("refresh", "activation.active.refresh");
        return page;
    }

    @Override
    public boolean showsRefreshButton() {
        return true;
    }

    @Override
    public boolean showsLogoutButton() {
        return true;
    }

    @Override
    public void onShown() {
        ActivationPanel panel = getActivationPanel();
        // With no panel, the days line keeps its text unchanged.
        if (panel != null) {
            days.setText(FocusContext.format("activation.active.remaining_days", panel.activation.getRemainingDays()));
        }
    }

    public void setCloseAction(Listener action) {
        setAction("close", action);
    }

    public void setRefreshAction(Listener action) {
        setAction("refresh", action);
    }

    public void setBuyAction(Listener action) {
        setAction("buy", action);
    }

    public void setLoginAction(Listener action) {
        setAction("login", action);
    }

    /** Run by the panel's refresh when the product is no longer active. */
    public void setDeactivatedAction(Listener action) {
        // create adds no button with this id, so this action is not tied to any of the page's
        // buttons.
        setAction("deactivated", action);
    }
}
