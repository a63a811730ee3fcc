package unnamed;

/**
 * What can be done to the items of a lane (e.g. its points): it is enabled while there are items to act on (see
 * {@link PointsLaneListener}), and does nothing when performed while disabled.
 */
public class ItemAction {
    private final Runnable action;
    private boolean enabled;

    public ItemAction(Runnable action) {
        this.action = action;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Does the action if it is enabled; tells whether it did. */
    public boolean perform() {
        if (!enabled) {
            return false;
        }
        action.run();
        return true;
    }
}
