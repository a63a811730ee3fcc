package unnamed;

/** A child of a focus node known by a binding key: what the key does inside the node. */
public class FocusChild implements FocusBindable {
    private final BindingKey key;

    protected FocusChild(BindingKey key) {
        assert Assertions.check(key != null);
        this.key = key;
    }

    /** A child that runs the action when chosen, while enabled. */
    public static FocusChild create(BindingKey key, Runnable action, boolean enabled) {
        return new ActionChild(key, action, enabled);
    }

    public BindingKey key() {
        return key;
    }
}
