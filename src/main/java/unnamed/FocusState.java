package unnamed;

/** How a widget of a focus panel stands to the keyboard focus. */
public enum FocusState implements FocusPayload {
    /** Neither the widget nor a widget in it has the focus. */
    NOT_FOCUSED,
    /** The widget is the current one of its panel, but the panel does not have the focus. */
    FOCUSED_IN_PANEL,
    /** The widget has the keyboard focus. */
    FOCUSED;

    /** What a widget in this state carries: the state itself, which the theme paints. */
    public FocusPayload getFocusPayload() {
        return this;
    }

    /** What the part of a widget that shows the focus (its matte) carries: focused unless the widget is not. */
    public FocusPayload getActiveFocusPayload() {
        // FOCUSED_IN_PANEL becomes FOCUSED here: the matte only tells focused from not focused.
        return this == NOT_FOCUSED ? NOT_FOCUSED : FOCUSED;
    }
}
