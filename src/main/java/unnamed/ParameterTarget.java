package unnamed;

/** What automation drives: a parameter and the kind of its values. */
public class ParameterTarget {
    private final ParameterAtom mAtom;

    protected ParameterTarget(ParameterAtom atom) {
        mAtom = atom;
    }

    public static ParameterTarget wrap(ParameterAtom atom) {
        return new ParameterTarget(atom);
    }

    public ParameterAtom atom() {
        return mAtom;
    }

    /** The track that holds the parameter, where its automation goes when no other track is given. */
    public NoteTrack defaultTrack() {
        return mAtom.track();
    }

    public InterpolationKind valueKind() {
        return mAtom.valueKind();
    }
}
