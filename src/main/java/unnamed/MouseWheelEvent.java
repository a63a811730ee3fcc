/*
 * Reports a scroll as a pointer scroll event; PointerEvent keeps window, time, zone, modifiers,
 * positions and the double deltas on both axes, and this class adds one whole-number amount with
 * its unit and the orientation it runs along.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The wheel or trackpad scrolled: amounts on both axes, the amount along the main orientation, and its unit. */
public class MouseWheelEvent extends PointerEvent implements PointerScroll {

    /**
     * An int amount along the orientation, separate from the double deltaX and deltaY kept by
     * PointerEvent.
     */
    private final int delta;
    /**
     * Tells how to read delta; the same number means different distances in different units.
     */
    private final ScrollUnit unit;
    private final Orientation orientation;

    public MouseWheelEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY, final int delta,
            final ScrollUnit unit, final Orientation orientation) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY);
        this.delta = delta;
        this.unit = unit;
        this.orientation = orientation;
    }

    public int getDelta() {
        return delta;
    }

    public ScrollUnit getUnit() {
        return unit;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
