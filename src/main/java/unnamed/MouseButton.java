package unnamed;

/** A mouse button; the native mask has bit 0 for the first (left) button. */
public enum MouseButton {
    LEFT,
    RIGHT,
    MIDDLE,
    BACK,
    FORWARD;

    /** The button of the lowest bit set in the native mask, or null if no known button is in it. */
    public static MouseButton fromNative(final int buttonMask) {
        final MouseButton[] buttons = values();
        for (int i = 0; i < buttons.length; i++) {
            if ((buttonMask & (1 << i)) != 0) {
                return buttons[i];
            }
        }
        return null;
    }

    public int getNativeMask() {
        return 1 << ordinal();
    }
}
