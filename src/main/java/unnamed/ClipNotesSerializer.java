/*
 * Upgrades serialized clip elements of type 66 and/or 206 by sorting their note list and fitting
 * each note's duration to the start time of the next note in its group. process groups the notes,
 * by a pitch byte or all together for type 206, and keeps each group sorted as it inserts. It then
 * walks each group backwards so the following note's time is always known, sets durations, sorts
 * the whole note list and unmarks every note it marked through the object stored under notesKey.
 * The element types handled and the extended behaviour are fixed at construction.
 */
package unnamed;

import com.drarovan.base.serial.ElementTypeId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.ElementUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static unnamed.ArgumentChecks.check;

/**
 * Upgrader that sorts the notes of a clip and adjusts each note's duration
 * against the start of the following note in its group.
 */
public class ClipNotesSerializer extends ElementUpgrader {
    public static final PropertyId notesKey = new PropertyId(543);
    public static final PropertyId timeKey = new PropertyId(687);
    private static final PropertyId sustainKey = new PropertyId(4698);
    private static final PropertyId releaseKey = new PropertyId(7178);
    /**
     * One comparator serves both the sorted insertion into groups and the final sort, so the
     * groups and the full list share one order.
     */
    private final Comparator positionComparator = new NoteComparator(this);
    /**
     * Enables the auto-decay handling for type 206 notes that carry property 3077; the constructor
     * asserts it is set only together with the extended element type.
     */
    private final boolean extended;

    @Override
    protected void process(final SerialObject source,
                           final SerialObject targets)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {

        final boolean isNoteContextDependent = targets.getElementType().getId() == 206;
        final NoteMarker markers = (NoteMarker) getObject(targets, notesKey, NoteMarker.class);

        final List notes = getObjectList(targets, notesKey);
        // Type 206 needs just one group; otherwise up to 32 pitch groups are sized for.
        final Map groups = new HashMap(isNoteContextDependent ? 1 : 32);
        for (final Iterator iter = notes.iterator(); iter.hasNext(); ) {
            final SerialObject note = (SerialObject) iter.next();
            /*
             * With element type 206 all notes share a single group;
             * otherwise the notes are grouped by pitch.
             */
            byte pitch;
            if (isNoteContextDependent) {
                pitch = 0;
            } else {
                final ElementReference ref =
                        (ElementReference) findObject(note, new PropertyId(238), ElementReference.class, false);
                // A note without a pitch reference joins the pitch 0 group, together with real
                // pitch 0 notes.
                pitch = ref != null ? ((Byte) ref.getValue()).byteValue() : 0;
            }
            List list;
            final Byte key = Byte.valueOf(pitch);
            if (groups.containsKey(key)) {
                list = (List) groups.get(key);
            } else {
                list = new ArrayList(128);
                groups.put(key, list);
            }

            // Insert sorted.
            final int pos = Collections.binarySearch(list, note, positionComparator);
            // A negative search result encodes -(insertion point) - 1, so -3 gives index 2. A note
            // equal in position to an existing one goes in at the found index.
            list.add(pos >= 0 ? pos : -(pos + 1), note);

            // Mark this note; it is unmarked again below.
            markers.mark(note);
        }
        for (Iterator gIter = groups.values().iterator(); gIter.hasNext(); ) {
            final List list = (List) gIter.next();
            // Holds the time of the note after the current one; NaN marks the last note of the
            // group, which has no successor.
            double prev = Double.NaN;
            // For each note probe the next time after the current one to
            // determine note length.
            final int len = list.size();
            final int lenMinus1 = len - 1;
            // Walking from the end lets each note see the time of its successor, recorded one step
            // earlier.
            for (int pos = lenMinus1; pos >= 0; pos--) {
                final SerialObject note = (SerialObject) list.get(pos);
                final DoubleProperty time =
                        (DoubleProperty) getProperty(note, new PropertyId(687));
                final DoubleProperty duration =
                        (DoubleProperty) getProperty(note, new PropertyId(38));
                final IntegerProperty beatTimed = (IntegerProperty) findObject(note, new PropertyId(3077), IntegerProperty.class, false);
                // If not NaN, use as maximum time.
                if (!Double.isNaN(prev)) {
                    final double timeDiff = prev - ((Double) time.getValue()).doubleValue();
                    double dur;
                    if (isNoteContextDependent && beatTimed != null && extended) {
                        final IntegerProperty autoDecay = (IntegerProperty) getObject(
                                findChild(note, new PropertyId(648),
                                        false),
                                new PropertyId(1200),
                                IntegerProperty.class);

                        // A value of 0 under child 648, property 1200, means the note is stretched
                        // to the full gap to its successor, ignoring its stored duration.
                        boolean hasAutoDecayFlag = ((Number) autoDecay.getValue()).intValue() == 0;
                        if (hasAutoDecayFlag) {
                            // Example: times 0.0 and 1.0 with a stored duration of 0.5 give 1.0
                            // here, while the branch below would keep 0.5.
                            dur = Math.max(timeDiff, BeatTimeUtil.MIN_VALUE);
                        }
                        else {
                            dur = Math.max(
                                    Math.min(timeDiff, ((Double) duration.getValue()).doubleValue()),
                                    BeatTimeUtil.MIN_VALUE);
                        }
                    } else {
                        // The stored duration is only shortened to the gap, never lengthened, and
                        // never below BeatTimeUtil.MIN_VALUE. Times 0.0 and 1.0 with duration 2.0
                        // give 1.0.
                        double max = Math.max (
                                Math.min(timeDiff, ((Double) duration.getValue()).doubleValue()),
                                BeatTimeUtil.MIN_VALUE);
                        dur = max;
                    }
                    // The result is written back rounded through BeatTimeUtil.round.
                    duration.setValue(Double.valueOf(BeatTimeUtil.round(dur)));
                } // No next note:
                else {
                   // For the last note of a group, the duration is left unchanged unless all three
                   // conditions hold.
                   if (isNoteContextDependent && extended && beatTimed != null) {
                       final IntegerProperty autoDecay = (IntegerProperty) getObject(findChild(note, new PropertyId(648), false),
                               new PropertyId(1200),
                               IntegerProperty.class);
                       boolean hasAutoDecayFlag = beatTimed != null && ((Number) autoDecay.getValue()).intValue() == 0;
                       if (hasAutoDecayFlag) {
                           // A last auto-decay note gets a fixed duration of 1.0; a nonzero
                           // sustain is cleared and the release set to 0.007.
                           duration.setValue(Double.valueOf(1.0d));
                           double sustain = getDouble(note, sustainKey);
                           if (sustain != 0.0d) {
                               setDouble(note, sustainKey, 0.0d);
                               setDouble(note, releaseKey, 0.007d);
                           }
                       }
                   }
                }
                // Recorded after the update so the previous note in the list measures its gap
                // against this note's time.
                prev = ((Double) time.getValue()).doubleValue();
            }
        }

        // The groups only serve the duration pass; the note list itself is sorted here with the
        // same comparator.
        Collections.sort(notes, positionComparator);
        // Unmark
        for (final Iterator iter = notes.iterator(); iter.hasNext(); ) {
            final SerialObject note = (SerialObject) iter.next();
            markers.unmark(note);
        }
    }

    private static ElementTypeId[] createElementTypes(final boolean hasBaseElementType,
                                          final boolean hasExtendedElementType) {
        // At least one element type must be requested, otherwise the upgrader would match nothing.
        assert check(hasExtendedElementType || hasBaseElementType);
        if (hasBaseElementType) {
            if (hasExtendedElementType) {
                return new ElementTypeId[] { new ElementTypeId(66), new ElementTypeId(206) };
            } else {
                return new ElementTypeId[] { new ElementTypeId(66) };
            }
        } else {
            return new ElementTypeId[] { new ElementTypeId(206) };
        }
    }

    /**
     * The version and element types go to ElementUpgrader; the extended flag is kept for process.
     */
    public ClipNotesSerializer(final long version, final boolean hasBaseElementType,
     final boolean hasExtendedElementType, final boolean extended) {
        super(version, createElementTypes(hasBaseElementType, hasExtendedElementType));
        // Extended handling applies only to type 206, so it requires the extended element type.
        assert ArgumentChecks.checkState(!extended || hasExtendedElementType);
        this.extended = extended;
    }

    public ClipNotesSerializer(final long version,
                           final boolean hasBaseElementType,
                           final boolean hasExtendedElementType) {
        // Extended handling defaults to off.
        this(version, hasBaseElementType, hasExtendedElementType, false);
    }

    public ClipNotesSerializer(final long version) {
        // Defaults to handling both element types, 66 and 206.
        this(version, true, true);
    }
}
