package unnamed;

/** The buttons a dialog ends with; a dialog reports the button by its ordinal. */
public enum DialogResult {
    OK,
    CANCEL
}
