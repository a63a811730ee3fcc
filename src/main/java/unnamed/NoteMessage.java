package unnamed;

/** A timed note message, with the beat time arithmetic of notes. */
public abstract class NoteMessage {
    public abstract double getPosition();

    public abstract double getEnd();

    /** The MIDI channel of the note. */
    public abstract int getChannel();

    /** What a selection holds when the message is selected: the message itself. */
    public Object getSelectable(int part, boolean wholeNote) {
        return this;
    }

    public static double add(double time, double delta) {
        return BeatTimeUtil.normalize(time + delta);
    }

    public static double subtract(double time, double other) {
        return BeatTimeUtil.normalize(time - other);
    }
}
