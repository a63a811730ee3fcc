package unnamed;

/** Plays notes and MIDI into a track, as if they came from its note input (velocities 0..1). */
public interface TrackNoteInput {
    /** Plays the note for the duration (milliseconds). */
    void playNote(int channel, int key, float velocity, float releaseVelocity, long durationMillis);

    void startNote(int channel, int key, float velocity);

    void stopNote(int channel, int key, float releaseVelocity);

    /** Sends a short MIDI message. */
    void send(int status, int data1, int data2);
}
