package unnamed;

/**
 * An event at a time with a duration, of a clip: the base of note events. Holds velocities, offsets of
 * start and release, the per-note expression values and the note (key and channel) it belongs to.
 */
public abstract class TimedEvent extends NoteMessage implements NoteEventBase, NoteTiming, DocumentNode {
    protected double position;
    private double mDuration;
    private TimeBase mTimeBase = TimeBase.BEATS;
    private double mVelocity;
    private double mReleaseVelocity;
    private boolean mMuted;
    private boolean mCreated;
    private double mStartOffset;
    private double mReleaseOffset;
    private double mAnchor;
    private int mVoice;
    private double mGain;
    private double mPan;
    private double mTimbre;
    private double mPressure;
    private double mTranspose;
    private Note mNote;
    private Clip2 mOwningClip;
    private final ExpressionLanes mExpressions = new ExpressionLanes();

    protected void init(double time, double duration, TimeBase timeBase) {
        position = time;
        mAnchor = time;
        mDuration = duration;
        mTimeBase = timeBase;
    }

    protected void setVelocities(double velocity, double releaseVelocity) {
        mVelocity = velocity;
        mReleaseVelocity = releaseVelocity;
    }

    protected void finishCreation() {
        mCreated = true;
    }

    public boolean isCreated() {
        return mCreated;
    }

    public abstract int getKey();

    /** Moves the start by the start offset; events without a key have nothing to move. */
    public void applyStartOffset() {
    }

    public double getStartOffset() {
        return mStartOffset;
    }

    public void setStartOffset(double offset) {
        mStartOffset = offset;
    }

    public void setReleaseOffset(double offset) {
        mReleaseOffset = offset;
    }

    public double getReleaseOffset() {
        return mReleaseOffset;
    }

    @Override
    public double getStartTime() {
        return position;
    }

    public void setStartTime(double time) {
        position = time;
    }

    @Override
    public double getPosition() {
        return position;
    }

    @Override
    public double getEnd() {
        return NoteMessage.add(position, mDuration);
    }

    public double getAnchor() {
        return mAnchor;
    }

    public void setAnchor(double anchor) {
        mAnchor = anchor;
    }

    public int getVoice() {
        return mVoice;
    }

    public TimeBase getTimeBase() {
        return mTimeBase;
    }

    public Note getNote() {
        return mNote;
    }

    /** Puts the event on a note of a clip. */
    void attach(Note note, Clip2 clip) {
        mNote = note;
        mOwningClip = clip;
    }

    public Clip2 getOwningClip() {
        return mOwningClip;
    }

    /** The nearest of the clip, its track, the enclosing folders and the project that is of the type. */
    public Object findAncestor(Class type) {
        Object node = mOwningClip;
        while (node != null && !type.isInstance(node)) {
            if (node instanceof Clip2) {
                node = ((Clip2) node).track();
            } else if (node instanceof TimelineNode) {
                node = ((TimelineNode) node).parentNode();
            } else {
                node = null;
            }
        }
        return node;
    }

    protected void notifyChange(ChangeKind kind) {
        if (mOwningClip != null) {
            mOwningClip.changed(kind);
        }
    }

    protected void setGain(double value) {
        mGain = value;
    }

    protected void setPan(double value) {
        mPan = value;
    }

    protected void setTimbre(double value) {
        mTimbre = value;
    }

    protected void setPressure(double value) {
        mPressure = value;
    }

    protected void setTranspose(double value) {
        mTranspose = value;
    }

    public double gain() {
        return mGain;
    }

    public double pan() {
        return mPan;
    }

    public double timbre() {
        return mTimbre;
    }

    public double pressure() {
        return mPressure;
    }

    public double transpose() {
        return mTranspose;
    }

    /** Moves the event to a time; a length of zero or more also sets its duration. */
    public void move(double time, boolean enforceHierarchy, EditSource source, double length, int voiceId,
        NoteReference ref) {
        position = time;
        if (length >= 0) {
            mDuration = length;
        }
        mVoice = voiceId;
        notifyChange(ChangeKind.TIMING);
    }

    /** Sets the expression values back to neutral. */
    public void reset() {
        mGain = 0;
        mPan = 0;
        mTimbre = 0;
        mPressure = 0;
        mTranspose = 0;
    }

    public double time() {
        return position;
    }

    public double duration() {
        return mDuration;
    }

    public int key() {
        return getKey();
    }

    public double velocity() {
        return mVelocity;
    }

    public void setVelocity(double velocity) {
        mVelocity = velocity;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public double releaseVelocity() {
        return mReleaseVelocity;
    }

    public void setReleaseVelocity(double velocity) {
        mReleaseVelocity = velocity;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    @Override
    public ExpressionLanes expressions() {
        return mExpressions;
    }

    public ExpressionLanes expressionSource() {
        return mExpressions;
    }

    // The note as the step sequencer edits it: its times and velocities, and when and how often it plays.

    private double mChance = 1.0;
    private boolean mChanceEnabled;
    private double mVelocitySpread;
    private boolean mOccurrenceEnabled;
    private NoteOccurrenceType mOccurrence = NoteOccurrenceType.ALWAYS;
    private boolean mRecurrenceEnabled;
    private int mRecurrence = 1;
    private boolean mRepeatEnabled;
    private int mRepeatCount;
    private double mRepeatCurve;
    private double mRepeatVelocityEnd;
    private double mRepeatVelocityCurve;

    public double getStart() {
        return position;
    }

    public double getDuration() {
        return mDuration;
    }

    public double getVelocity() {
        return mVelocity;
    }

    public double getReleaseVelocity() {
        return mReleaseVelocity;
    }

    /** The probability (0..1) that the note plays, when chance is enabled. */
    public double getChance() {
        return mChance;
    }

    public void setChance(double chance) {
        mChance = chance;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public boolean isChanceEnabled() {
        return mChanceEnabled;
    }

    public void setChanceEnabled(boolean enabled) {
        mChanceEnabled = enabled;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    /** How far (0..1) the velocity of each play varies randomly. */
    public double getVelocitySpread() {
        return mVelocitySpread;
    }

    public void setVelocitySpread(double amount) {
        mVelocitySpread = amount;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public boolean isOccurrenceEnabled() {
        return mOccurrenceEnabled;
    }

    public void setOccurrenceEnabled(boolean enabled) {
        mOccurrenceEnabled = enabled;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    /** The condition on earlier plays under which the note plays, when occurrence is enabled. */
    public NoteOccurrenceType getOccurrence() {
        return mOccurrence;
    }

    public void setOccurrence(NoteOccurrenceType occurrence) {
        mOccurrence = occurrence;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public boolean isRecurrenceEnabled() {
        return mRecurrenceEnabled;
    }

    public void setRecurrenceEnabled(boolean enabled) {
        mRecurrenceEnabled = enabled;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    /** The number of loop passes the recurrence pattern spans. */
    public int getRecurrence() {
        return mRecurrence;
    }

    public void setRecurrence(int recurrence) {
        mRecurrence = recurrence;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public boolean isRepeatEnabled() {
        return mRepeatEnabled;
    }

    public void setRepeatEnabled(boolean enabled) {
        mRepeatEnabled = enabled;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    /** How many times the note repeats within its length. */
    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void setRepeatCount(int count) {
        mRepeatCount = count;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public double getRepeatCurve() {
        return mRepeatCurve;
    }

    public void setRepeatCurve(double curve) {
        mRepeatCurve = curve;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public double getRepeatVelocityEnd() {
        return mRepeatVelocityEnd;
    }

    public void setRepeatVelocityEnd(double velocityEnd) {
        mRepeatVelocityEnd = velocityEnd;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    public double getRepeatVelocityCurve() {
        return mRepeatVelocityCurve;
    }

    public void setRepeatVelocityCurve(double curve) {
        mRepeatVelocityCurve = curve;
        notifyChange(ChangeKind.NOTE_DATA);
    }

    /** The note's expression curves (gain, pan, transpose, timbre, pressure). */
    public NoteDataExpressions getExpressions() {
        return new NoteDataExpressions(mExpressions);
    }

    /** A note holds no nodes. */
    @Override
    public ChildNode firstChild() {
        return null;
    }

    /** The note's place in the clip: its time and length across, its key down. */
    @Override
    public com.drarovan.base.geom.Geometry getGeometry() {
        return () -> new com.drarovan.base.geom.DoubleRectangle(position, getKey(), mDuration, 1.0);
    }
}
