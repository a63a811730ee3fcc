package unnamed;

/** The value of a parameter that a {@link ParameterRef} points to. */
public class ParameterValue implements com.drarovan.ramona.core.ParameterValue {
    private final ParameterAtom mAtom;

    public ParameterValue(ParameterAtom atom) {
        mAtom = atom;
    }

    public ParameterAtom getAtom() {
        return mAtom;
    }
}
