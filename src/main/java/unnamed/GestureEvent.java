/*
 * Carries a trackpad gesture's phase and flags on top of the pointer data. The constructor hands
 * the window, time, zone, positions and deltas on to PointerEvent unchanged and keeps only these
 * two ints itself.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A trackpad gesture: its phase and the flags the native layer gives with it. */
public abstract class GestureEvent extends PointerEvent {

    private final int phase;
    private final int flags;

    /**
     * Protected, so only subclasses create gesture events; phase and flags are stored as given,
     * with no check of their values.
     */
    protected GestureEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY, final int phase,
            final int flags) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY);
        this.phase = phase;
        this.flags = flags;
    }

    public int getPhase() {
        return phase;
    }

    public int getFlags() {
        return flags;
    }
}
