package unnamed;

/** A stepper button of the insert popup's header: a press runs its action (select the previous or next item). */
public class Arrow extends Folder {
    private Runnable action;

    public static Arrow create() {
        return new Arrow();
    }

    protected Arrow() {
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    @Override
    public void press() {
        if (action != null) {
            action.run();
        }
    }
}
