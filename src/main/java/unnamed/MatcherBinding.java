package unnamed;

/** Binds a controller to the slot its matcher listens to. */
public final class MatcherBinding {
    private final MatcherSlot slot;

    public MatcherBinding(final MatcherSlot slot) {
        this.slot = slot;
    }

    /** Returns the slot the binding gives the controller. */
    public Object resolve(final ControllerBase controller) {
        return slot;
    }
}
