package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A track: its mixer channel, devices, output routing, arrangement clips and automation, and its launcher
 * slots (one per scene). A folder's master track and its return (effect) tracks are tracks too.
 */
public class NoteTrack extends TimelineNode {
    private TrackType mTrackType;
    private String mComment;
    private Boolean mLoaded;
    private boolean mMaster;
    private boolean mReturn;
    private boolean mPreFader;
    private final MixerChannelSource mMixer = new MixerChannelSource(this);
    private final DeviceChain mDevices = new DeviceChain(this);
    private final OutputRoute mOutput = new OutputRoute();
    private final RouteTarget mSumOutput = new RouteTarget(this);
    private final ClipLaneSource mClipLanes = new ClipLaneSource(this);
    private final List mSlots = new ArrayList<ClipSlot2>();
    private MonitorMode2 mMonitorMode = MonitorMode2.AUTO;
    private NoteTrack mInputTrack;
    private final BoolAtom mArm = new BoolAtom("RECORD_ARM", false);
    private TrackChannel mChannel;
    private final ObservableValueBase mSettingListeners = new ObservableValueBase();
    private final NoteTrackInput mNoteInput = new NoteTrackInput();

    protected NoteTrack(TrackType trackType) {
        mTrackType = trackType;
        mArm.setTrack(this);
    }

    /** Whether the track records. */
    public BoolAtom arm() {
        return mArm;
    }

    /** The track as a channel of the document's mixer, as controllers and the export see it. */
    public TrackChannel channel() {
        if (mChannel == null) {
            mChannel = new TrackChannel(this);
        }
        return mChannel;
    }

    public static NoteTrack create() {
        return new NoteTrack(TrackType.HYBRID);
    }

    public static NoteTrack create(TrackType trackType) {
        return new NoteTrack(trackType);
    }

    static NoteTrack createMaster() {
        final NoteTrack master = new NoteTrack(TrackType.AUDIO);
        master.mMaster = true;
        master.setName("Master");
        return master;
    }

    public TrackType trackType() {
        return mTrackType;
    }

    /** Makes the track one that plays notes, audio or both. */
    public void setTrackType(TrackType trackType) {
        final TrackType old = mTrackType;
        mTrackType = trackType;
        settingChanged(trackType, old);
    }

    /** The track's note input: the notes played into it sound on the track. */
    public NoteTrackInput noteInput() {
        return mNoteInput;
    }

    /** The note sources the track plays and records from: a controller's note input among them plays into it. */
    public NoteSourceCollection noteSources() {
        return mNoteInput;
    }

    /** Listeners hear each change of the track's kind, monitor mode, pre-fader flag and input, from the track. */
    public void addSettingListener(Listener listener) {
        mSettingListeners.addListener(listener);
    }

    public void removeSettingListener(Listener listener) {
        mSettingListeners.removeListener(listener);
    }

    /** Tells the setting listeners and the project of a changed setting. */
    private void settingChanged(Object newValue, Object oldValue) {
        if (!Objects.equals(newValue, oldValue)) {
            mSettingListeners.fireValueChanged(this, newValue, oldValue);
            final Project2 project = getProject();
            if (project != null) {
                project.notifyChanged();
            }
        }
    }

    public String comment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public Boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(Boolean loaded) {
        mLoaded = loaded;
    }

    public boolean isMaster() {
        return mMaster;
    }

    public boolean isReturn() {
        return mReturn;
    }

    void setReturn(boolean isReturn) {
        mReturn = isReturn;
    }

    /** Whether sends to this (return) track take the signal before the fader. */
    public boolean isPreFader() {
        return mPreFader;
    }

    public void setPreFader(boolean preFader) {
        final boolean old = mPreFader;
        mPreFader = preFader;
        settingChanged(preFader, old);
    }

    public MonitorMode2 monitorMode() {
        return mMonitorMode;
    }

    public void setMonitorMode(MonitorMode2 mode) {
        final MonitorMode2 old = mMonitorMode;
        mMonitorMode = mode;
        settingChanged(mode, old);
    }

    /** The track whose output this track takes as its input, or null for the track's own input. */
    public NoteTrack inputTrack() {
        return mInputTrack;
    }

    public void setInputTrack(NoteTrack track) {
        final NoteTrack old = mInputTrack;
        mInputTrack = track;
        settingChanged(track, old);
    }

    public MixerChannelSource mixer() {
        return mMixer;
    }

    public MixerChannelSource mixerChannel() {
        return mMixer;
    }

    public DeviceChain deviceChain() {
        return mDevices;
    }

    public DeviceChain devices() {
        return mDevices;
    }

    public OutputRoute outputRoute() {
        return mOutput;
    }

    public OutputRoute outputRouting() {
        return mOutput;
    }

    /** The input of this track that other tracks' outputs and sends go to. */
    public RouteTarget sumOutput() {
        return mSumOutput;
    }

    public ClipLaneSource clipLanes() {
        return mClipLanes;
    }

    /** The launcher slot of the scene, made when the track has none there yet. */
    public ClipSlot2 slotAt(int sceneIndex) {
        while (mSlots.size() <= sceneIndex) {
            mSlots.add(new ClipSlot2(this));
        }
        return (ClipSlot2) mSlots.get(sceneIndex);
    }

    /** The scene index of the track's slot, or -1. */
    int slotIndex(ClipSlot2 slot) {
        return mSlots.indexOf(slot);
    }

    /** The launcher slot holding the clip, or null. */
    ClipSlot2 slotOf(Clip2 clip) {
        for (final Object slot : mSlots) {
            if (((ClipSlot2) slot).getClip() == clip) {
                return (ClipSlot2) slot;
            }
        }
        return null;
    }

    public ClipSlot2 clipSlot(int sceneIndex) {
        return slotAt(sceneIndex);
    }

    /** The automation lane of the target on the arrangement, or null. */
    public PointsLaneSource automationLane(ParameterTarget target) {
        for (final PointsLaneSource lane : mClipLanes.pointLanes()) {
            if (lane.target().atom() == target.atom()) {
                return lane;
            }
        }
        return null;
    }

    /** Makes an automation lane for the target on the arrangement, unless there is one. */
    public PointsLaneSource addAutomation(ParameterTarget target, AutomationMode mode, boolean show) {
        PointsLaneSource lane = automationLane(target);
        if (lane == null) {
            lane = new PointsLaneSource(target);
            mClipLanes.addPointLane(lane);
        }
        return lane;
    }

    /** Adds an automation lane of the target to a clip, with points at the times x and values y. */
    public AutomationLane addAutomation(ParameterTarget target, AutomationMode mode, ClipSource clip, double[] x,
        double[] y, EditSource source, InsertionContext context) {
        final AutomationLane lane = new AutomationLane(target);
        for (int i = 0; i < x.length; i++) {
            lane.curve().addPoint(x[i], y[i], 0, -1, source);
        }
        ((Clip2) clip).automation().add(lane);
        return lane;
    }

    private final TrackExpressions mExpressions = new TrackExpressions(this);
    private final List mInputs = new ArrayList<OutputRoute>();

    public ClipLaneSource getTimeline() {
        return mClipLanes;
    }

    public ClipLaneSource getArrangerLanes() {
        return mClipLanes;
    }

    @Override
    public DeviceChain getDeviceChain() {
        return mDevices;
    }

    public TrackExpressions getExpressions() {
        return mExpressions;
    }

    public PointsLaneSource createLane(ParameterTarget target, AutomationMode mode, boolean show) {
        return addAutomation(target, mode, show);
    }

    public ClipSlot2 getClipSlot(int sceneIndex) {
        return slotAt(sceneIndex);
    }

    public OutputRoute getOutput() {
        return mOutput;
    }

    /** The outputs of the tracks that play into this one. */
    public List<OutputRoute> getInputs() {
        return mInputs;
    }

    @Override
    public NoteTrack getNoteTrack() {
        return this;
    }

    @Override
    public ClipItem getItem(int sceneIndex) {
        return slotAt(sceneIndex);
    }

    /** Puts a copy of the clip into the launcher slot of the scene, making scenes up to it in the project. */
    public ClipSlot2 pasteClip(Clip2 clip, int sceneIndex, boolean select, boolean withAutomation, InsertionContext context) {
        final Clip2 copy = clip.copy();
        copy.setTime(0.0);
        if (!withAutomation) {
            copy.getAutomation().lanes().clear();
        }
        final Project2 project = getProject();
        if (project != null && project.getRootFolder().getSceneCount() <= sceneIndex) {
            project.getRootFolder().setSceneCount(sceneIndex + 1);
        }
        final ClipSlot2 slot = slotAt(sceneIndex);
        slot.setClip(copy);
        return slot;
    }
}
