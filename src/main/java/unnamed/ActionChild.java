package unnamed;

/** A child of a menu row known by its binding key: runs its action when chosen, while enabled. */
public class ActionChild extends FocusChild {
    private final Runnable action;
    private final boolean enabled;

    ActionChild(BindingKey key, Runnable action, boolean enabled) {
        super(key);
        assert Assertions.check(action != null);
        this.action = action;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Runs the action; a disabled child does nothing. */
    public void run() {
        if (enabled) {
            action.run();
        }
    }
}
