/*
 * Carries a mouse release that also serves as a gesture tap and a pointer release; PointerEvent
 * holds window, time, zone, modifiers, positions and deltas, while this class adds the button and
 * click count.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A mouse button was released. */
public class MouseButtonReleasedEvent extends PointerEvent implements GestureTapEvent, PointerRelease {

    private final MouseButton button;
    /**
     * The release carries a click count too, so a tap handler can tell single from repeated
     * clicks.
     */
    private final int clickCount;

    public MouseButtonReleasedEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone, final boolean capsLock,
            final WindowDecoration decoration, final MouseButton button, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY, final int clickCount) {
        // All but button and click count go to PointerEvent as given.
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY);
        this.button = button;
        this.clickCount = clickCount;
    }

    public MouseButton getButton() {
        return button;
    }

    public int getClickCount() {
        return clickCount;
    }
}
