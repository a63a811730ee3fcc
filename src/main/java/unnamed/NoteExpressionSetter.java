package unnamed;

import java.util.List;

/** Finds note events in time within a clip's recording, and sets their expressions. */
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

    /**
     * Sets the named expression of the note (amplitude, panning, transpose, timbre, pressure) at the time (from the
     * note's start) to the value, given as 0..1 over the expression's range.
     */
    public static void setExpression(NoteData note, String expressionName, double time, double normalizedValue) {
        final TimedEvent event = (TimedEvent) note;
        final ExpressionLaneSource lane = event.expressions().getOrCreate(expressionName, true);
        final ValueRangeSource range = (ValueRangeSource) lane.valueKind();
        lane.points().removeIf(point -> point.time() == time);
        lane.addPoint(time, range.min() + normalizedValue * (range.max() - range.min()), 0, -1, null);
        event.notifyChange(ChangeKind.NOTE_DATA);
    }
}
