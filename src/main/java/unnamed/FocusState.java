package unnamed;

/** How a widget of a focus panel stands to the keyboard focus. */
public enum FocusState {
    /** Neither the widget nor a widget in it has the focus. */
    NOT_FOCUSED,
    /** The widget is the current one of its panel, but the panel does not have the focus. */
    FOCUSED_IN_PANEL,
    /** The widget has the keyboard focus. */
    FOCUSED
}
