package unnamed;

/** A parameter reference that may stand relative to the parameter's set value. */
public class WrappedParameterRef extends ParameterRef {
    private final boolean mRelative;

    public WrappedParameterRef(ParameterRef ref, boolean relative) {
        super(ref.atom());
        mRelative = relative;
    }

    public boolean isRelative() {
        return mRelative;
    }
}
