package unnamed;

/**
 * The state of the modifier keys and mouse buttons with an input event, as one set of bits: modifier keys in the low
 * byte as the native layer reports them, mouse buttons from bit 8 on.
 */
public final class WindowDecoration {

    public static final int SHIFT = 1;
    public static final int CONTROL = 2;
    public static final int ALT = 4;
    public static final int META = 8;
    public static final int CAPS_LOCK = 16;
    public static final int MODIFIER_MASK = 0xFF;
    public static final int BUTTON_SHIFT = 8;

    private final int bits;

    private WindowDecoration(final int bits) {
        this.bits = bits;
    }

    public static WindowDecoration fromNative(final int bits) {
        return new WindowDecoration(bits);
    }

    /** The bits of a native mouse button mask (bit 0 the first button) in this set. */
    public static int toNative(final int buttonMask) {
        return buttonMask << BUTTON_SHIFT;
    }

    public int getBits() {
        return bits;
    }

    public int getModifiers() {
        return bits & MODIFIER_MASK;
    }

    /** The pressed mouse buttons as a native mask (bit 0 the first button). */
    public int getMouseButtons() {
        return bits >>> BUTTON_SHIFT;
    }

    public boolean isShiftDown() {
        return (bits & SHIFT) != 0;
    }

    public boolean isControlDown() {
        return (bits & CONTROL) != 0;
    }

    public boolean isAltDown() {
        return (bits & ALT) != 0;
    }

    public boolean isMetaDown() {
        return (bits & META) != 0;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof WindowDecoration && ((WindowDecoration) o).bits == bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        return "WindowDecoration[" + Integer.toHexString(bits) + "]";
    }
}
