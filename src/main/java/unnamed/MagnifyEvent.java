/*
 * Carries a trackpad pinch. All the common gesture data (window, time, zone, caps lock,
 * decoration, window and screen position, deltas, phase and flags) goes to the gesture event base,
 * and only the magnification change is kept here.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A pinch on the trackpad: the change of magnification (0.1 is 10 % larger). */
public class MagnifyEvent extends GestureEvent {

    private final double magnification;

    public MagnifyEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY,
            final double magnification, final int phase, final int flags) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY, phase, flags);
        this.magnification = magnification;
    }

    public double getMagnification() {
        return magnification;
    }
}
