package unnamed;

/** The data of a note event that the engine and the editors read. */
public interface NoteData {
    boolean hasKey();

    int getKey();

    int getChannel();

    TrackType getTrackType();

    float getExpressionValue(int paramId);

    String getDisplayName();

    boolean isPlayedInSegment(int segmentIndex, Clip2 clip);

    void copyFrom(NoteTiming timing);

    NoteRegion getRegion();

    NoteSource getSource();

    NoteTarget getTarget();

    Location getLocation();

    Note getNote();

    NoteOwner getOwner();

    NoteReference getReference();
}
