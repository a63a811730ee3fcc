package unnamed;

/** Where a dialog is placed when it is shown for a widget. */
public enum DialogPlacement {
    /** Below the widget it is shown for, or centered on the window when the dialog is centered. */
    DEFAULT,
    /** Centered on the window of the widget it is shown for. */
    CENTERED
}
