package unnamed;

/** Activates the product with a serial number through the licence server ({@link ActivationRequestThread}). */
public class LoginPage extends ActivationPage {
    /** The time the licence server may take to answer. */
    static final long REQUEST_DELAY_MILLIS = 0;

    protected LoginPage() {
        super("activation.login.title");
    }

    public static LoginPage create() {
        LoginPage page = new LoginPage();
        page.addText("activation.login.message");
        IconButton activate = page.addButton("activate", "activation.login.activate");
        activate.setAction(page::activate);
        page.addButton("close", "activation.login.close");
        return page;
    }

    /** Shows the panel's serial number field beside the activate button. */
    @Override
    public void onShown() {
        ActivationPanel panel = getActivationPanel();
        if (panel != null) {
            getLayout().add(panel.serialInput, 1, 1);
        }
    }

    /** Sends the serial number to the licence server, unless a request is running or no number is given. */
    void activate() {
        ActivationPanel panel = getActivationPanel();
        if (panel != null && !isBusy() && !panel.serialInput.getValue().trim().isEmpty()) {
            panel.requestActivation(REQUEST_DELAY_MILLIS);
        }
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    public void setCloseAction(Listener action) {
        setAction("close", action);
    }
}
