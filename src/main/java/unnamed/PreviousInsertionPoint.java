package unnamed;

import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/** Where an extension inserts (clips, devices, files) before the scene (a new scene above it) of a scene of an extension's scene bank. */
public class PreviousInsertionPoint implements InsertionPoint {
    private final ControlSurfaceObject mOwner;

    public PreviousInsertionPoint(final ControlSurfaceObject owner) {
        assert Assertions.check(owner != null);
        mOwner = owner;
    }

    public ControlSurfaceObject getOwner() {
        return mOwner;
    }
}
