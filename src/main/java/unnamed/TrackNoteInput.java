package unnamed;

import com.drarovan.flt.control_surface.values.PlayingNote;

import java.util.List;

/**
 * Plays notes and MIDI into a track, as if they came from its note input (velocities 0..1); its listeners hear each
 * change of the notes playing.
 */
public interface TrackNoteInput extends ValueChangedEventSource {
    /** Plays the note for the duration (milliseconds). */
    void playNote(int channel, int key, float velocity, float releaseVelocity, long durationMillis);

    void startNote(int channel, int key, float velocity);

    void stopNote(int channel, int key, float releaseVelocity);

    /** Sends a short MIDI message. */
    void send(int status, int data1, int data2);

    /** The notes playing on the track now, by channel and key. */
    List<PlayingNote> playingNotes();
}
