package unnamed;

/** Tells how to create an account on the vendor's web site; back returns to the welcome page. */
public class AccountPage extends ActivationPage {
    protected AccountPage() {
        super("activation.account.title");
    }

    public static AccountPage create() {
        AccountPage page = new AccountPage();
        page.addText("activation.account.message");
        page.addButton("back", "activation.account.back");
        page.addButton("done", "activation.account.done");
        return page;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    public void setBackAction(Listener action) {
        setAction("back", action);
    }

    public void setDoneAction(Listener action) {
        setAction("done", action);
    }
}
