package unnamed;

/**
 * A key binding of a focus panel: bound to the child of the same key that the panel's focused widget (or one of
 * the widgets after it) holds, or to nothing.
 */
public class FocusBinding extends FocusChild {
    private FocusBindable bound;

    protected FocusBinding(BindingKey key) {
        super(key);
    }

    public static FocusBinding create(BindingKey key) {
        return new FocusBinding(key);
    }

    public void bind(FocusBindable child) {
        bound = child;
    }

    /** The child the binding is bound to, or null. */
    public FocusBindable getBound() {
        return bound;
    }
}
