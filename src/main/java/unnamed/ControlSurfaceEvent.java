package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * Something an extension asked for, posted from the controller's thread to run on the document thread.
 */
public abstract class ControlSurfaceEvent {

    protected ControlSurfaceEvent(final ControlSurfaceObject source) {
        this.source = source;
    }

    public ControlSurfaceObject getSource() {
        return source;
    }

    protected abstract void run();

    @Override
    public String toString() {
        return getClass().getSimpleName() + " from " + source;
    }

    private final ControlSurfaceObject source;
}
