/*
 * Sorts serialized note objects by their start time, which it reads from the field whose id the
 * clip notes serializer's time key gives.
 */
package unnamed;

import java.util.Comparator;

/** Orders the notes of a clip by their start time. */
public class NoteComparator implements Comparator<SerialObject> {
    private final int timeFieldId;

    public NoteComparator(final ClipNotesSerializer upgrader) {
        this.timeFieldId = ClipNotesSerializer.timeKey.getId();
    }

    @Override
    public int compare(final SerialObject a, final SerialObject b) {
        return Double.compare(timeOf(a), timeOf(b));
    }

    private double timeOf(final SerialObject note) {
        final Object time = note.getField(timeFieldId);
        // A note without that field counts as time 0.0, so it sorts together with the notes
        // starting at zero.
        return time instanceof SerialProperty ? ((Number) ((SerialProperty) time).getValue()).doubleValue() : 0.0;
    }
}
