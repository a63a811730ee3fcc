package unnamed;

/** A launcher slot the browser is opened for: the clip picked goes into the slot. */
public class ClipSlotBrowsable implements Browsable {
    private final ClipContent2 mSlot;

    public ClipSlotBrowsable(final ClipContent2 slot) {
        assert Assertions.check(slot != null);
        mSlot = slot;
    }

    public ClipContent2 getSlot() {
        return mSlot;
    }
}
