/*
 * Reports pointer movement as both a gesture move and a pointer move; PointerEvent holds every
 * value.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The pointer moved over the window. */
public class MouseMovedEvent extends PointerEvent implements GestureMoveEvent, PointerMove {

    public MouseMovedEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone, final boolean capsLock,
            final WindowDecoration decoration, final double x, final double y, final double screenX,
            final double screenY, final double deltaX, final double deltaY) {
        // Adds no state of its own; positions and deltas all live in PointerEvent.
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY);
    }
}
