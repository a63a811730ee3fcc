package unnamed;

/** Tells a dialog's result listener which button ended the dialog. */
public class DialogEvent {
    private final DialogBuilder dialog;
    private final int result;

    public DialogEvent(DialogBuilder dialog, int result) {
        this.dialog = dialog;
        this.result = result;
    }

    public DialogBuilder getDialog() {
        return dialog;
    }

    /** The button that ended the dialog, as the ordinal of its {@link DialogResult}. */
    public int getResult() {
        return result;
    }
}
