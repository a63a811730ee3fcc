package unnamed;

/**
 * A clip: a stretch of a track's timeline (or the content of a launcher slot) from {@link #time()} for
 * {@link #duration()} beats, playing its content from {@link #playStart()}, optionally looping.
 */
public abstract class Clip2 implements ClipContainer {
    /** The parameter set used by clips that name none. */
    public static final int DEFAULT_PARAMETER_SET = 1;

    private double mTime;
    private double mDuration;
    private double mPlayStart;
    private TimeRange mLoop;
    private String mName = "";
    private ObjectValue mColor = ObjectValue.DEFAULT;
    private double mGain = 1.0;
    private boolean mStretchEnabled;
    private int mParameterSetId;
    private int mChangeCount;
    private final ClipParams mParams = new ClipParams();
    private final ExpressionLanes mAutomation = new ExpressionLanes();
    private NoteTrack mTrack;
    private Clip2 mPrevious;
    private double mTempo;
    private ObjectValue mState = ObjectValue.DEFAULT;
    private final java.util.List<Runnable> mChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private ClipSettings mSettings;
    private final SettableBooleanValue mUseLoopStartAsQuantizationReference = new SettableBooleanValue(false);
    private final SettableBooleanValue mLaunchLegato = new SettableBooleanValue(false);
    private final EnumValueHolder mLaunchMode = new EnumValueHolder(LaunchModeType.PLAY_WITH_QUANTIZATION);
    private final EnumValueHolder mLaunchQuantization = new EnumValueHolder(LaunchQuantization.DEFAULT);

    protected Clip2(double time, double duration) {
        mTime = time;
        mDuration = duration;
    }

    public String name() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public ObjectValue color() {
        return mColor;
    }

    @Override
    public void setColor(ObjectValue color) {
        mColor = color;
    }

    public double time() {
        return mTime;
    }

    public double duration() {
        return mDuration;
    }

    public void setDuration(double duration) {
        mDuration = duration;
    }

    public double playStart() {
        return mPlayStart;
    }

    public void setPlayStart(double playStart) {
        mPlayStart = playStart;
    }

    public boolean hasLoop() {
        return mLoop != null;
    }

    public TimeRange loop() {
        return mLoop;
    }

    public void setLoop(TimeRange loop) {
        mLoop = loop;
    }

    public double gain() {
        return mGain;
    }

    @Override
    public void setGain(double gain) {
        mGain = gain;
    }

    public double pitch() {
        return mParams.pitch();
    }

    @Override
    public ClipParams params() {
        return mParams;
    }

    public boolean isStretchEnabled() {
        return mStretchEnabled;
    }

    @Override
    public void setStretchEnabled(boolean enabled) {
        mStretchEnabled = enabled;
    }

    /** The automation lanes that the clip holds. */
    public ExpressionLanes automation() {
        return mAutomation;
    }

    public NoteTrack track() {
        return mTrack;
    }

    void setTrack(NoteTrack track) {
        mTrack = track;
    }

    /** The clip before this one on its lane, or null. */
    public Clip2 getPrevious() {
        return mPrevious;
    }

    void setPrevious(Clip2 previous) {
        mPrevious = previous;
    }

    public double getStart() {
        return mTime;
    }

    public double getEnd() {
        return NoteMessage.add(mTime, mDuration);
    }

    public double getPlayStart() {
        return mPlayStart;
    }

    /** Where the content's time zero lies on the arrangement. */
    public double getOffset() {
        return NoteMessage.subtract(mTime, mPlayStart);
    }

    public boolean isLooping() {
        return mLoop != null;
    }

    /** The loop, or the whole content when the clip does not loop. */
    public TimeRange getLoopRegion() {
        return mLoop != null ? mLoop : new TimeRange(mPlayStart, NoteMessage.add(mPlayStart, mDuration));
    }

    /** The recorded notes, for clips that hold notes; null for others. */
    public NoteTimelineSource getRecording() {
        return null;
    }

    /** The notes that the loop starts into, for clips that hold notes. */
    public NoteRecord getLoopStartNotes() {
        final NoteTimelineSource recording = getRecording();
        return recording != null ? recording.getNoteRecord() : new NoteRecord();
    }

    public int getParameterSetId() {
        return mParameterSetId;
    }

    public void setParameterSetId(int id) {
        mParameterSetId = id;
    }

    public int getDefaultParameterSetId() {
        return DEFAULT_PARAMETER_SET;
    }

    void changed(ChangeKind kind) {
        mChangeCount++;
        for (final Runnable listener : mChangeListeners) {
            listener.run();
        }
    }

    /** Runs the listener after each change of the clip's content or timing. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    /** How many changes the clip's content has seen. */
    public int changeCount() {
        return mChangeCount;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mName;
    }

    public void setDisplayName(String name) {
        mName = name;
    }

    public ClipLoop getLoop() {
        return new ClipLoop(this);
    }

    public double getLength() {
        return mDuration;
    }

    /** Moves the end of the clip, keeping its start. */
    public void setEnd(double end) {
        mDuration = NoteMessage.subtract(end, mTime);
    }

    /** The tempo the clip was made at, or 0 when it follows the project. */
    public double getTempo() {
        return mTempo;
    }

    public void setTempo(double tempo) {
        mTempo = tempo;
    }

    public NoteTrack getTrack() {
        return mTrack;
    }

    public TrackType getTrackType() {
        return mTrack != null ? mTrack.trackType() : (this instanceof MidiClip ? TrackType.INSTRUMENT : TrackType.AUDIO);
    }

    /** The project the clip is in, or null while it is on no track of one. */
    public Project2 getProject() {
        return mTrack != null ? mTrack.getProject() : null;
    }

    public ExpressionLanes getAutomation() {
        return mAutomation;
    }

    /** Fits an automation lane to the clip: its content range ends where the clip's content ends. */
    public void attachLane(AutomationLane lane, boolean keepPoints) {
        lane.getRange().getEnd().setValue(NoteMessage.add(mPlayStart, mDuration));
        if (!keepPoints) {
            lane.getPoints().clear();
        }
    }

    public void setState(ObjectValue state) {
        mState = state;
    }

    public boolean isLoaded() {
        return true;
    }

    /** A clip of the same kind, place, loop, name, colour and content. */
    public Clip2 copy() {
        throw new IllegalStateException(getClass().getSimpleName() + " cannot be copied");
    }

    /** Takes the place, loop, name, colour and gain of the other clip. */
    protected void copyFrom(Clip2 other) {
        mPlayStart = other.mPlayStart;
        mLoop = other.mLoop;
        mName = other.mName;
        mColor = other.mColor;
        mGain = other.mGain;
        mTempo = other.mTempo;
        mStretchEnabled = other.mStretchEnabled;
        mParameterSetId = other.mParameterSetId;
    }

    /** Moves the clip to start at the time. */
    public void setTime(double time) {
        mTime = time;
    }

    /** The clip's project (its document), the launcher slot holding the clip, or the clip, as the type asks. */
    @Override
    public Object getAdapter(Class type) {
        final Project2 project = getProject();
        if (project != null && type.isInstance(project)) {
            return project;
        }
        final ClipSlot2 slot = mTrack != null ? mTrack.slotOf(this) : null;
        if (slot != null && type.isInstance(slot)) {
            return slot;
        }
        return type.isInstance(this) ? this : null;
    }

    /** Plays the content (the loop, or the whole content) twice: the clip becomes that much longer. */
    @Override
    public void duplicateContent() {
        final TimeRange content = getLoopRegion();
        final double length = NoteMessage.subtract(content.getEnd(), content.getStart());
        if (mLoop != null) {
            mLoop = new TimeRange(content.getStart(), NoteMessage.add(content.getEnd(), length));
        }
        mDuration = NoteMessage.add(mDuration, length);
        changed(ChangeKind.TIMING);
    }

    /** Shifts the pitch of the clip's content by the semitones. */
    @Override
    public void transpose(int semitones) {
        mParams.setPitch(mParams.pitch() + semitones);
        changed(ChangeKind.NOTE_DATA);
    }

    @Override
    public ClipSettings getSettings() {
        if (mSettings == null) {
            mSettings = new ClipSettings(this);
        }
        return mSettings;
    }

    @Override
    public BooleanTarget useLoopStartAsQuantizationReference() {
        return mUseLoopStartAsQuantizationReference;
    }

    @Override
    public BooleanTarget launchLegato() {
        return mLaunchLegato;
    }

    @Override
    public com.drarovan.ramona.core.EnumValueTarget launchMode() {
        return mLaunchMode;
    }

    @Override
    public com.drarovan.ramona.core.EnumValueTarget launchQuantization() {
        return mLaunchQuantization;
    }
}
