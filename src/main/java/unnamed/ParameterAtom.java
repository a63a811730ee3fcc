package unnamed;

/** A parameter of the document: a value with an id, held by a track or a device. */
public abstract class ParameterAtom {
    private final String mId;
    private boolean mExposed = true;
    private NoteTrack mTrack;

    protected ParameterAtom(String id) {
        mId = id;
    }

    public String id() {
        return mId;
    }

    public boolean isExposed() {
        return mExposed;
    }

    public void setExposed(boolean exposed) {
        mExposed = exposed;
    }

    /** The track this parameter belongs to, or null while it belongs to none. */
    public NoteTrack track() {
        return mTrack;
    }

    public void setTrack(NoteTrack track) {
        mTrack = track;
    }

    /** The kind of the values of this parameter, for curves that automate it. */
    public InterpolationKind valueKind() {
        return null;
    }
}
