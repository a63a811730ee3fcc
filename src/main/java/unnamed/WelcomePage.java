/*
 * Builds the activation's welcome page: create adds a message and five buttons, each under a key,
 * and each set...Action method passes a listener to setAction under one of those keys.
 */
package unnamed;

/** The first page of the activation: log in, create an account, or continue to the trial; or quit. */
public class WelcomePage extends ActivationPage {
    protected WelcomePage() {
        super("activation.welcome.title");
    }

    public static WelcomePage create(boolean newTrial) {
        WelcomePage page = new WelcomePage();
        // A new trial only changes which message key is shown; the buttons are the same either
        // way.
        page.addText(newTrial ? "activation.welcome.new_trial_message" : "activation.welcome.message");
        page.addButton("login", "activation.welcome.login");
        page.addButton("account", "activation.welcome.create_account");
        page.addButton("register", "activation.welcome.register");
        page.addButton("continue", "activation.welcome.continue");
        page.addButton("quit", "activation.welcome.quit");
        return page;
    }

    public void setLoginAction(Listener action) {
        // This key must match the one given to addButton in create, or the listener is attached
        // under a different key.
        setAction("login", action);
    }

    public void setAccountAction(Listener action) {
        setAction("account", action);
    }

    public void setRegisterAction(Listener action) {
        setAction("register", action);
    }

    public void setContinueAction(Listener action) {
        setAction("continue", action);
    }

    public void setQuitAction(Listener action) {
        setAction("quit", action);
    }
}
