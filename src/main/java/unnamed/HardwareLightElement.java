package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * The host's side of a light of a hardware surface: it keeps the state the extension last gave the light; sub classes
 * show it.
 */
public abstract class HardwareLightElement extends ControlSurfaceObject {
    private Object mState;

    protected HardwareLightElement(final HardwareSurfaceImpl surface) {
        super(surface);
    }

    /** Takes the state the extension gave the light. */
    protected void applyState(final Object state) {
        mState = state;
    }

    /** The state last applied, or null. */
    protected Object currentValue() {
        return mState;
    }
}
