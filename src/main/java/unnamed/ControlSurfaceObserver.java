package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * Observes an object of the project on behalf of a control surface object.
 */
public interface ControlSurfaceObserver extends ChannelObserver {

    /** Called when the observer is added to the object. */
    void added(ControlSurfaceObject object);
}
