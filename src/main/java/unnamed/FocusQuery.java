package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A key was released; it goes to the widget that has the keyboard focus. */
public class FocusQuery extends WindowEvent {

    private final WindowZone zone;
    private final boolean capsLock;
    private final WindowDecoration decoration;
    private final int scanCode;
    private final KeyCode keyCode;
    private final KeyCode unmodifiedKeyCode;

    public FocusQuery(final TopLevelWindowHandle window, final long time, final WindowZone zone, final boolean capsLock,
            final WindowDecoration decoration, final int scanCode, final KeyCode keyCode,
            final KeyCode unmodifiedKeyCode) {
        super(window, time);
        this.zone = zone;
        this.capsLock = capsLock;
        this.decoration = decoration;
        this.scanCode = scanCode;
        this.keyCode = keyCode;
        this.unmodifiedKeyCode = unmodifiedKeyCode;
    }

    public WindowZone getZone() {
        return zone;
    }

    public boolean isCapsLock() {
        return capsLock;
    }

    public int getModifiers() {
        return decoration != null ? decoration.getModifiers() : 0;
    }

    public int getScanCode() {
        return scanCode;
    }

    /** The key with the modifiers applied (the character typed). */
    public KeyCode getKeyCode() {
        return keyCode;
    }

    /** The key without modifiers. */
    public KeyCode getUnmodifiedKeyCode() {
        return unmodifiedKeyCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[key=" + keyCode + ",scanCode=" + scanCode + ",modifiers=" + getModifiers()
                + "]";
    }

    private Widget node;

    /** The widget the key went to first (the focused one), or null. */
    public Widget getNode() {
        return node;
    }

    public void setNode(final Widget node) {
        this.node = node;
    }
}
