package unnamed;

/** The buttons of a dialog's button row, as the dialogs that handle them name them: the {@link DialogResult}s. */
public final class DialogButton {
    public static final DialogResult OK = DialogResult.OK;
    public static final DialogResult CANCEL = DialogResult.CANCEL;

    private DialogButton() {
    }
}
