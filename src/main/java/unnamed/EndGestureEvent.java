/*
 * Marks the end of a trackpad gesture. All window, position, delta, phase and flag data passes
 * unchanged to GestureEvent, and this type adds no state of its own.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A trackpad gesture ended. */
public class EndGestureEvent extends GestureEvent {

    public EndGestureEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY, final int phase,
            final int flags) {
        // The argument order must match the superclass constructor exactly.
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY, phase, flags);
    }
}
