/*
 * Abstract drag-update event for the pointer moving during a drag; it only forwards its
 * constructor arguments and gives a debug string.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class DragOverEvent extends DragUpdateEvent {
    /**
     * Protected, so only subclasses create it; the arguments go to DragUpdateEvent unchanged and
     * in the same order.
     */
    protected DragOverEvent(TopLevelWindowHandle w, long time, WindowZone z,
            boolean capsLockActive, WindowDecoration iv, double x, double y,
            double xScreen, double yScreen, double xDirection, double yDirection,
            ClipboardContent dragContext) {
        super(w, time, z, capsLockActive, iv, x, y, xScreen, yScreen, xDirection, yDirection,
                dragContext);
    }
    
    @Override
    public String toString() {
        // The label is always DragOverEvent, even for subclasses, and the string leaves out the
        // drag content.
        return "DragOverEvent[" +
                "x=" + getX() +
                ",y=" + getY() +
                ",screenX=" + getScreenX() +
                ",screenY=" + getScreenY() +
                ",deltaX=" + getDeltaX() +
                ", deltaY=" + getDeltaY() +
                ",modifiers=" + getModifiers() +
                ", capsLock=" + isCapsLock() +
                ", mouseButtons=" + getMouseButtons() +
                ",time=" + getTime() +
                "]";
    }
    
}
