/*
 * Keeps a clip's notes in one note timeline, where each note event hangs on the NoteState for its
 * channel and key. Adding, copying, duplicating and transposing all go through that record: they
 * fetch the NoteState, attach the event, add it, and then signal a NOTE_DATA change. A copy
 * rebuilds notes and automation lanes as new objects instead of sharing them.
 */
package unnamed;

/** A clip of notes; a launcher's step sequencer edits it as an {@link InstrumentClip}. */
public class MidiClip extends Clip2 implements InstrumentClip {
    /**
     * The single timeline that noteTimeline and getRecording both return, so edits through either
     * one reach the same notes.
     */
    private final NoteTimelineSource mNotes = new NoteTimelineSource();
    /**
     * Starts in 4/4, packed into one int by TimeSignatures.encode; setTimeSignature stores any int
     * as given.
     */
    private int mTimeSignature = TimeSignatures.encode(4, 4, TimeSignatureAtom.MAX_DENOMINATOR);

    protected MidiClip(double time, double duration) {
        super(time, duration);
    }

    public static MidiClip create(double time, double duration) {
        return new MidiClip(time, duration);
    }

    public NoteTimelineSource noteTimeline() {
        return mNotes;
    }

    @Override
    public NoteTimelineSource getRecording() {
        return mNotes;
    }

    /** Adds a note event on the key of the channel. */
    public void addNote(NoteEvent event, EditSource source, int channel, int key) {
        // The event is attached to the state before it is added, and listeners are told only after
        // both steps.
        final NoteState note = (NoteState) mNotes.getNoteRecord().findNote(channel, key, true);
        event.attach(note, this);
        note.add(event);
        changed(ChangeKind.NOTE_DATA);
    }

    public NoteContainer getNotes() {
        return new NoteContainer(this);
    }

    /** The content of the clip: its notes, automation lanes, time signature and range. */
    public MidiClip getContent() {
        return this;
    }

    public void addAutomationLane(AutomationLane lane) {
        getAutomation().add(lane);
    }

    public int getTimeSignature() {
        return mTimeSignature;
    }

    public void setTimeSignature(int signature) {
        mTimeSignature = signature;
    }

    public RangeSource getRange() {
        // The end is derived rather than stored. With playStart 2 and duration 4 the end reads 6;
        // setting the end to 10 sets the duration to 10 − 2 = 8.
        return new RangeSource(this::playStart, this::setPlayStart, () -> NoteMessage.add(playStart(), duration()),
            (end) -> setDuration(NoteMessage.subtract(end, playStart())));
    }

    @Override
    public MidiClip copy() {
        // Notes are rebuilt as fresh events through addNote, so each one hangs on the copy's own
        // NoteState objects, with a null edit source.
        final MidiClip copy = MidiClip.create(time(), duration());
        copy.copyFrom(this);
        copy.mTimeSignature = mTimeSignature;
        for (final Object item : mNotes.getNoteRecord().events()) {
            final NoteEvent note = (NoteEvent) item;
            copy.addNote(NoteEvent.create(note.getPosition(), note.duration(), note.velocity(), note.releaseVelocity()),
                null, note.getChannel(), note.getKey());
        }
        for (final Object lane : getAutomation().lanes()) {
            // Only AutomationLane instances are copied. Each becomes a new beat-based lane with
            // the same target, and its points are copied one by one.
            if (lane instanceof AutomationLane) {
                final AutomationLane laneCopy = AutomationLane.create(((AutomationLane) lane).target(), TimeBase.BEATS);
                for (final SourcePoint point : ((AutomationLane) lane).getPoints().getAll()) {
                    laneCopy.getPoints().add(point.copy());
                }
                copy.getAutomation().add(laneCopy);
            }
        }
        return copy;
    }

    @Override
    public NoteContent getNoteContent() {
        return new NoteContent(this);
    }

    @Override
    public NoteContent getEvents() {
        return getNoteContent();
    }

    @Override
    public NoteContent getState() {
        return getNoteContent();
    }

    @Override
    public void insertNote(double start, double duration, int channel, int key, float velocity,
        InsertionContext context) {
        // The context is not used here, and the three-argument create receives no release
        // velocity.
        addNote(NoteEvent.create(start, duration, velocity), null, channel, key);
    }

    /** Plays the content twice: the notes of the loop (or of the whole content) are copied after it. */
    @Override
    public void duplicateContent() {
        final TimeRange content = getLoopRegion();
        // Only notes starting in [start, end) are copied, shifted by the region's length. With a
        // loop from 0 to 4, a note at 1 gains a copy at 5, while a note at 4 is not copied.
        final double length = NoteMessage.subtract(content.getEnd(), content.getStart());
        for (final Object item : mNotes.getNoteRecord().events()) {
            final NoteEvent note = (NoteEvent) item;
            if (note.getPosition() >= content.getStart() && note.getPosition() < content.getEnd()) {
                addNote(NoteEvent.create(NoteMessage.add(note.getPosition(), length), note.duration(), note.velocity(),
                    note.releaseVelocity()), null, note.getChannel(), note.getKey());
            }
        }
        super.duplicateContent();
    }

    /** Moves each note by the semitones; notes that would leave the keys 0..127 stay where they are. */
    @Override
    public void transpose(int semitones) {
        for (final Object item : mNotes.getNoteRecord().events()) {
            final NoteEvent note = (NoteEvent) item;
            final int key = note.getKey() + semitones;
            // A shift of zero, or one that leaves keys 0..127, keeps the note in place. From key
            // 60, +12 moves it to 72, while key 120 +10 gives 130 and stays.
            if (semitones != 0 && key >= 0 && key <= 127) {
                // The note is taken off its current clip before being attached to the target key's
                // state.
                note.getClip().remove(note);
                final NoteState target = (NoteState) mNotes.getNoteRecord().findNote(note.getChannel(), key, true);
                note.attach(target, this);
                target.add(note);
            }
        }
        // This fires once after the loop, even when no note moved.
        changed(ChangeKind.NOTE_DATA);
    }
}
