package unnamed;

/** The mouse buttons held at an event, as a native mask (bit 0 the first button). */
public final class ButtonState {
    private final int buttons;

    public ButtonState(final int buttons) {
        this.buttons = buttons;
    }

    /** Whether any button is held. */
    public boolean isPressed() {
        return buttons != 0;
    }
}
