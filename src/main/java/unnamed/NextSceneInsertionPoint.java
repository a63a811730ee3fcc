package unnamed;

import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.flt.control_surface.proxy.ClipLauncherSlotProxy;

/** Where an extension inserts (clips, devices, files) in the slot of the next scene of an extension's clip launcher slot. */
public class NextSceneInsertionPoint implements InsertionPoint {
    private final ClipLauncherSlotProxy mOwner;

    public NextSceneInsertionPoint(final ClipLauncherSlotProxy owner) {
        assert Assertions.check(owner != null);
        mOwner = owner;
    }

    public ClipLauncherSlotProxy getOwner() {
        return mOwner;
    }
}
