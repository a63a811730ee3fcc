package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A control surface event that remembers when the extension posted it, e.g. to place a recorded change in time.
 */
public abstract class TimedControlSurfaceEvent extends ControlSurfaceEvent {

    protected TimedControlSurfaceEvent(final ControlSurfaceObject source) {
        super(source);
        this.postTimeNanos = System.nanoTime();
    }

    public long getPostTimeNanos() {
        return postTimeNanos;
    }

    private final long postTimeNanos;
}
