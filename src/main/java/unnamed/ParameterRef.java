package unnamed;

/** A reference to a parameter, as automation lanes hold it. */
public class ParameterRef extends ParameterTarget {
    protected ParameterRef(ParameterAtom atom) {
        super(atom);
    }

    public static ParameterRef of(ParameterAtom atom) {
        return new ParameterRef(atom);
    }

    public ParameterAtom getTarget() {
        return atom();
    }

    public ParameterValue getValue() {
        return new ParameterValue(atom());
    }
}
