/*
 * Gesture event that marks the start of a gesture and adds nothing to its parent except a readable
 * string form.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class BeginGestureEvent extends GestureEvent {
    
    public BeginGestureEvent(TopLevelWindowHandle w, long time, WindowZone z,
            boolean capsLockActive, WindowDecoration iv, double x, double y,
            double xScreen, double yScreen, double xDirection, double yDirection,
            int modifiers, int mouseButtons) {
        // Passes every argument through unchanged and in the same order, so the parent constructor
        // defines what each one means and checks it.
        super(w, time, z, capsLockActive, iv, x, y, xScreen, yScreen, xDirection, yDirection, modifiers, mouseButtons);
    }
    
    @Override
    public String toString() {
        // Builds a one-line debug string from the parent's getters; some separators have a space
        // after the comma and some do not, so any code reading this text must accept both.
        return "BeginGestureEvent[" +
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
