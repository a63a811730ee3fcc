/*
 * Carries a mouse press that also serves as a gesture press and a pointer press; PointerEvent
 * keeps the window, time, zone, modifiers, positions and deltas, and this class adds only the
 * button and click count.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A mouse button was pressed; the click count is 0 for a single click, 1 for a double click. */
public class MouseButtonPressedEvent extends PointerEvent implements GesturePressEvent, PointerPress {

    private final MouseButton button;
    private final int clickCount;

    public MouseButtonPressedEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone, final boolean capsLock,
            final WindowDecoration decoration, final MouseButton button, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY, final int clickCount) {
        // Everything but button and click count passes to PointerEvent unchanged, in the same
        // order as given.
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY);
        this.button = button;
        // Kept as given, with no check of its range.
        this.clickCount = clickCount;
    }

    public MouseButton getButton() {
        return button;
    }

    public int getClickCount() {
        return clickCount;
    }
}
