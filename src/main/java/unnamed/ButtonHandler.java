package unnamed;

/** Told which button of a dialog's button row was pressed (the ordinal of its {@link DialogButton}). */
public interface ButtonHandler {
    void onButton(int buttonId);
}
