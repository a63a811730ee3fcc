package unnamed;

import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/** Where an extension inserts (clips, devices, files) after the scene (a new scene below it) of a scene of an extension's scene bank. */
public class NextInsertionPoint implements InsertionPoint {
    private final ControlSurfaceObject mOwner;

    public NextInsertionPoint(final ControlSurfaceObject owner) {
        assert Assertions.check(owner != null);
        mOwner = owner;
    }

    public ControlSurfaceObject getOwner() {
        return mOwner;
    }
}
