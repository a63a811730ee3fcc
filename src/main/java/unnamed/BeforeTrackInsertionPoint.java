package unnamed;

import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.flt.control_surface.proxy.TrackProxy;

/** Where an extension inserts (clips, devices, files) before the track of an extension's track. */
public class BeforeTrackInsertionPoint implements InsertionPoint {
    private final TrackProxy mOwner;

    public BeforeTrackInsertionPoint(final TrackProxy owner) {
        assert Assertions.check(owner != null);
        mOwner = owner;
    }

    public TrackProxy getOwner() {
        return mOwner;
    }
}
