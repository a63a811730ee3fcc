package unnamed;

import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/** Where an extension inserts (clips, devices, files) in place of the slot or scene itself of a clip launcher slot or scene of an extension. */
public class ReplaceInsertionPoint implements InsertionPoint {
    private final ControlSurfaceObject mOwner;

    public ReplaceInsertionPoint(final ControlSurfaceObject owner) {
        assert Assertions.check(owner != null);
        mOwner = owner;
    }

    public ControlSurfaceObject getOwner() {
        return mOwner;
    }
}
