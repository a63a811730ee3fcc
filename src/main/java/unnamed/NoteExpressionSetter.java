package unnamed;

import java.util.List;

/** Finds note events in time within a clip's recording. */
public final class NoteExpressionSetter {
    private NoteExpressionSetter() {
    }

    /** A time of the arrangement as a time of a recording that the clip plays from {@code offset} on. */
    public static double toLocalTime(double offset, double time, NoteRecord record) {
        return NoteMessage.subtract(time, offset);
    }

    /** The last event starting at or before the time, or null. */
    public static Object findEventAt(List events, double time) {
        Object found = null;
        for (final Object event : events) {
            if (((NoteMessage) event).getPosition() <= time) {
                found = event;
            }
        }
        return found;
    }
}
