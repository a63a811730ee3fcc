package unnamed;

/** A note-on read from a MIDI file that waits for its note-off: its time (beats) and velocity (0 to 127). */
public final class NoteOn {
    final double time;
    final int velocity;

    public NoteOn(double time, int velocity) {
        this.time = time;
        this.velocity = velocity;
    }
}
