package unnamed;

/**
 * The trial: starts it through the licence server ({@link TrialCheckThread}), or leads to buying or logging in.
 * The panel's refresh runs its activated or expired action when the state has changed.
 */
public class TrialPage extends ActivationPage {
    protected TrialPage() {
        super("activation.trial.title");
    }

    public static TrialPage create(boolean newTrial) {
        TrialPage page = new TrialPage();
        page.addText(newTrial ? "activation.trial.new_trial_message" : "activation.trial.message");
        IconButton start = page.addButton("start", "activation.trial.start");
        start.setAction(page::startTrial);
        page.addButton("buy", "activation.trial.buy");
        page.addButton("login", "activation.trial.login");
        page.addButton("continue", "activation.trial.continue");
        page.addButton("close", "activation.trial.close");
        return page;
    }

    /** Asks the licence server for a trial, unless a request is running. */
    void startTrial() {
        ActivationPanel panel = getActivationPanel();
        if (panel != null && !isBusy()) {
            panel.startTrialCheck();
        }
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean showsRefreshButton() {
        return true;
    }

    public void setLoginAction(Listener action) {
        setAction("login", action);
    }

    public void setCloseAction(Listener action) {
        setAction("close", action);
    }

    public void setBuyAction(Listener action) {
        setAction("buy", action);
    }

    public void setRefreshAction(Listener action) {
        setAction("refresh", action);
    }

    public void setContinueAction(Listener action) {
        setAction("continue", action);
    }

    /** Run by the panel's refresh when the product has become active. */
    public void setActivatedAction(Listener action) {
        setAction("activated", action);
    }

    /** Run by the panel's refresh when the activation has expired. */
    public void setExpiredAction(Listener action) {
        setAction("expired", action);
    }
}
