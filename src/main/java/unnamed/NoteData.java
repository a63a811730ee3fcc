/*
 * Declares the read and write view of one note event. It covers the key and channel, the time span
 * and velocities, and the switches and amounts of chance, velocity spread, occurrence, recurrence
 * and repeats. It also links the event to its region, source, target, owner and expressions.
 */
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

    double getStart();

    double getEnd();

    double getDuration();

    double getVelocity();

    void setVelocity(double velocity);

    double getReleaseVelocity();

    void setReleaseVelocity(double velocity);

    boolean isMuted();

    void setMuted(boolean muted);

    double getChance();

    void setChance(double chance);

    boolean isChanceEnabled();

    void setChanceEnabled(boolean enabled);

    double getVelocitySpread();

    void setVelocitySpread(double amount);

    boolean isOccurrenceEnabled();

    void setOccurrenceEnabled(boolean enabled);

    /**
     * Returns one of the NoteOccurrenceType conditions, each judged against the notes that come
     * before this one in the clip.
     */
    NoteOccurrenceType getOccurrence();

    void setOccurrence(NoteOccurrenceType occurrence);

    boolean isRecurrenceEnabled();

    void setRecurrenceEnabled(boolean enabled);

    int getRecurrence();

    void setRecurrence(int recurrence);

    boolean isRepeatEnabled();

    void setRepeatEnabled(boolean enabled);

    int getRepeatCount();

    void setRepeatCount(int count);

    double getRepeatCurve();

    void setRepeatCurve(double curve);

    double getRepeatVelocityEnd();

    void setRepeatVelocityEnd(double velocityEnd);

    double getRepeatVelocityCurve();

    void setRepeatVelocityCurve(double curve);

    /**
     * Gives the note's expression curves; a NoteDataExpressions getter returns null for any curve
     * the note lacks.
     */
    NoteDataExpressions getExpressions();
}
