package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * An event of the pointer over a top-level window: where it is in the window and on the screen, how far it moved,
 * and the modifier keys and mouse buttons held.
 */
public abstract class PointerEvent extends WindowEvent implements ModifierEvent {

    private final WindowZone zone;
    private final boolean capsLock;
    private final WindowDecoration decoration;
    private final double x;
    private final double y;
    private final double screenX;
    private final double screenY;
    private final double deltaX;
    private final double deltaY;
    private com.drarovan.windowing_system.DragState dragState;

    protected PointerEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY) {
        super(window, time);
        this.zone = zone;
        this.capsLock = capsLock;
        this.decoration = decoration;
        this.x = x;
        this.y = y;
        this.screenX = screenX;
        this.screenY = screenY;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    public TopLevelWindowHandle getTopLevelWindow() {
        return (TopLevelWindowHandle) getWindow();
    }

    public WindowZone getZone() {
        return zone;
    }

    public boolean isCapsLock() {
        return capsLock;
    }

    public WindowDecoration getDecoration() {
        return decoration;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getScreenX() {
        return screenX;
    }

    public double getScreenY() {
        return screenY;
    }

    public double getDeltaX() {
        return deltaX;
    }

    public double getDeltaY() {
        return deltaY;
    }

    /** The index of the button the event is about: the lowest mouse button held, -1 when none is. */
    public int getIndex() {
        final MouseButton button = MouseButton.fromNative(getMouseButtons());
        return button != null ? button.ordinal() : -1;
    }

    /** The drag the event belongs to (set by the display while a drag is in progress), or null. */
    public com.drarovan.windowing_system.DragState getDragState() {
        return dragState;
    }

    public void setDragState(final com.drarovan.windowing_system.DragState dragState) {
        this.dragState = dragState;
    }

    @Override
    public int getModifiers() {
        return decoration != null ? decoration.getModifiers() : 0;
    }

    @Override
    public int getMouseButtons() {
        return decoration != null ? decoration.getMouseButtons() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[x=" + x + ",y=" + y + ",screenX=" + screenX + ",screenY=" + screenY
                + ",modifiers=" + getModifiers() + ",mouseButtons=" + getMouseButtons() + ",time=" + getTime() + "]";
    }
}
