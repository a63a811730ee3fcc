package unnamed;

/** A timed note message, with the beat time arithmetic of notes. */
public abstract class NoteMessage {
    public abstract double getPosition();

    public abstract double getEnd();

    public static double add(double time, double delta) {
        return BeatTimeUtil.normalize(time + delta);
    }

    public static double subtract(double time, double other) {
        return BeatTimeUtil.normalize(time - other);
    }
}
