package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.ramona.core.NavigationTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A track of the project ({@link NoteTrack}) as a channel of the document's mixer, the way controllers and the audio
 * export see it: its name, mute, solo, volume, pan and arm are the track's own values, and changes of them are
 * changes of the project. A track's {@code name()} is its plain name, so the channel is a view the track makes
 * ({@link NoteTrack#channel()}).
 */
public class TrackChannel implements FlagListHandler {
    private final TimelineNode mNode;
    private final UUID mId = UUID.randomUUID();
    private final ExportSelection mExportSelection = new ExportSelection();
    private final List<AutomationTarget> mAutomationLanes = new ArrayList<>();
    private final StringValueTarget mName;
    private final RangedValueTarget mVolume;
    private final RangedValueTarget mPan;
    private final SettingText mMonitorMode;
    private final SettingFlag mMonitoring;
    private final SettingFlag mPreFader;
    private final SettingFlag mCanHoldNoteData;
    private final SettingFlag mCanHoldAudioData;
    private final SettingValue mSourceSelector;
    private ProjectScenes mSlots;

    TrackChannel(TimelineNode node) {
        mNode = node;
        mName = new StringValueTarget() {
            @Override
            public Object getValue() {
                return mNode.getName();
            }

            @Override
            public void setValue(String value) {
                mNode.setName(value);
            }

            @Override
            public void addListener(Listener listener) {
                mNode.addNameListener(listener);
            }

            @Override
            public void removeListener(Listener listener) {
                mNode.removeNameListener(listener);
            }
        };
        mVolume = new AtomRange(track().mixer().volume());
        mPan = new AtomRange(track().mixer().pan());
        final NoteTrack track = track();
        mMonitorMode = new SettingText(track, () -> track.monitorMode().name(),
            mode -> track.setMonitorMode(MonitorMode2.valueOf(mode)));
        mMonitoring = new SettingFlag(track, () -> track.monitorMode() == MonitorMode2.ON
            || track.monitorMode() == MonitorMode2.AUTO && track.arm().value(),
            on -> track.setMonitorMode(on ? MonitorMode2.ON : MonitorMode2.OFF), track.arm());
        mPreFader = new SettingFlag(track, track::isPreFader, track::setPreFader);
        mCanHoldNoteData = new SettingFlag(track, this::holdsNotes, notes -> setHeldData(notes, holdsAudio()));
        mCanHoldAudioData = new SettingFlag(track, this::holdsAudio, audio -> setHeldData(holdsNotes(), audio));
        mSourceSelector = new SettingValue(track, track::inputTrack);
    }

    private boolean holdsNotes() {
        return track().trackType() != TrackType.AUDIO;
    }

    private boolean holdsAudio() {
        return track().trackType() != TrackType.INSTRUMENT;
    }

    /** Makes the track hold notes, audio or both; a track holds at least one of them. */
    private void setHeldData(boolean notes, boolean audio) {
        if (notes || audio) {
            track().setTrackType(notes && audio ? TrackType.HYBRID : notes ? TrackType.INSTRUMENT : TrackType.AUDIO);
        }
    }

    /** The track whose values the channel shows: the track itself, or a folder's master track. */
    public NoteTrack track() {
        return mNode.getNoteTrack();
    }

    @Override
    public StringValueTarget name() {
        return mName;
    }

    @Override
    public BooleanTarget mute() {
        return track().mixer().mute();
    }

    @Override
    public BooleanTarget solo() {
        return track().mixer().solo();
    }

    @Override
    public RangedValueTarget volume() {
        return mVolume;
    }

    @Override
    public RangedValueTarget pan() {
        return mPan;
    }

    /** The track's note input, which plays the notes into the track. */
    @Override
    public TrackNoteInput noteInput() {
        return track().noteInput();
    }

    /** The track's note sources, whose notes play into its note input. */
    @Override
    public NoteSourceCollection noteSources() {
        return track().noteSources();
    }

    @Override
    public StringValueTarget monitorModeValue() {
        return mMonitorMode;
    }

    /** Whether the track plays its input now: monitoring on, or automatic while the track is armed. */
    @Override
    public BooleanTarget monitoringValue() {
        return mMonitoring;
    }

    @Override
    public BooleanTarget preFaderValue() {
        return mPreFader;
    }

    /** Whether the track holds notes: an instrument or hybrid track; setting it changes the track's kind. */
    @Override
    public BooleanTarget canHoldNoteDataValue() {
        return mCanHoldNoteData;
    }

    /** Whether the track holds audio: an audio or hybrid track; setting it changes the track's kind. */
    @Override
    public BooleanTarget canHoldAudioDataValue() {
        return mCanHoldAudioData;
    }

    /** The track the track records from: another track's output, or null for its own input. */
    @Override
    public ObservableValue sourceSelectorValue() {
        return mSourceSelector;
    }

    @Override
    public void addTrackTypeListener(Listener listener) {
        track().addSettingListener(listener);
    }

    @Override
    public void removeTrackTypeListener(Listener listener) {
        track().removeSettingListener(listener);
    }

    @Override
    public BooleanTarget armValue() {
        return isEffect() || track().isMaster() ? null : track().arm();
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        if (armValue() != null) {
            track().arm().setValue(enabled);
        }
    }

    /** A slot for each scene of the project. */
    @Override
    public int getSlotCount() {
        final Project2 project = mNode.getProject();
        return project != null ? project.rootFolder().getSceneCount() : 0;
    }

    @Override
    public ClipSlot3 getSlot(int sceneIndex) {
        if (sceneIndex < 0 || sceneIndex >= getSlotCount()) {
            throw new IndexOutOfBoundsException("No launcher slot " + sceneIndex + " of " + getSlotCount());
        }
        return track().slotAt(sceneIndex);
    }

    /** The track's launcher slots, one per scene of the open project; null while the track is in none. */
    @Override
    public ClipLauncherContainer getClipLauncherContainer() {
        if (!(getDocument() instanceof ProjectDocument)) {
            return null;
        }
        if (mSlots == null) {
            mSlots = new ProjectScenes((ProjectDocument) getDocument(), () -> {
                final List<ClipSlot2> slots = new ArrayList<>();
                for (int i = 0; i < getSlotCount(); i++) {
                    slots.add(track().slotAt(i));
                }
                return slots;
            });
        }
        return () -> () -> mSlots;
    }

    @Override
    public NavigationTarget getNavigationTarget() {
        return null;
    }

    /** The group of the folder the track is in; null for the root folder. */
    @Override
    public GroupTrackDocument getParent() {
        final Object parent = mNode.parentNode();
        return parent instanceof FolderTrackSource ? ((FolderTrackSource) parent).channel() : null;
    }

    /** The project of the track, when it is an open document. */
    @Override
    public Document getDocument() {
        final Project2 project = mNode.getProject();
        return project instanceof Document ? (Document) project : null;
    }

    /** The track's devices, as the device banks of extensions show them. */
    @Override
    public DeviceChainTarget getDeviceChainTarget() {
        return mNode.getDeviceChain() != null ? DeviceChainTarget.of(mNode.getDeviceChain(), getDocument()) : null;
    }

    @Override
    public Object getColor() {
        return mNode.getColor();
    }

    /** The track's flags, by index: mute, solo, arm. */
    private BooleanTarget[] flags() {
        return new BooleanTarget[] {mute(), solo(), track().arm()};
    }

    /** Adds the track's flags (mute, solo, arm) to the list; with flagIndex, only the flag of the index. */
    @Override
    public void write(List list, int index, boolean flagIndex) {
        final BooleanTarget[] flags = flags();
        for (int i = flagIndex ? index : 0; i < (flagIndex ? index + 1 : flags.length); i++) {
            list.add(Boolean.valueOf(flags[i].getBoolValue()));
        }
    }

    /** Reads the flag of the index (mute, solo, arm) back. */
    @Override
    public void read(List list, int index, boolean value, ReadContext state) {
        flags()[index].setBoolValue(value);
    }

    @Override
    public FocusListener getMonitorMenu() {
        return null;
    }

    @Override
    public boolean isNumbered() {
        return false;
    }

    /** Whether the channel is the master track of a folder. */
    @Override
    public boolean isGroupTrack() {
        return mNode instanceof NoteTrack && ((NoteTrack) mNode).isMaster();
    }

    @Override
    public AutomationTarget findLane(AutomationTarget target) {
        return mAutomationLanes.contains(target) ? target : null;
    }

    @Override
    public void addLane(AutomationTarget target) {
        if (!mAutomationLanes.contains(target)) {
            mAutomationLanes.add(target);
        }
    }

    @Override
    public void removeAutomation(DeviceParameter parameter) {
        mAutomationLanes.remove(parameter);
    }

    @Override
    public ExportSelection getExportSelection() {
        return mExportSelection;
    }

    @Override
    public UUID getId() {
        return mId;
    }

    @Override
    public boolean isUuidValid() {
        return true;
    }

    @Override
    public TrackType trackKind() {
        return isEffect() || track().isMaster() ? null : track().trackType();
    }

    @Override
    public boolean isEffect() {
        return mNode instanceof NoteTrack && ((NoteTrack) mNode).isReturn();
    }

    /** Whether the channel is the master track of the project (of its root folder). */
    @Override
    public boolean isMaster() {
        return isGroupTrack() && getParent() != null && getParent().getParent() == null;
    }

    @Override
    public String toString() {
        return mNode.getName();
    }

    /** A real value of the track (volume in dB, pan) as a controller's value, normalized over its range. */
    static final class AtomRange extends RangedValueTarget {
        private final RealAtom mAtom;

        AtomRange(RealAtom atom) {
            mAtom = atom;
        }

        @Override
        public double getCurrentValue() {
            return mAtom.value();
        }

        @Override
        public void setCurrentValue(double value) {
            mAtom.setValue(value);
        }

        @Override
        public double valueToNormalizedValue(double value) {
            return (value - mAtom.range().min()) / (mAtom.range().max() - mAtom.range().min());
        }

        @Override
        public double normalizedValueToValue(double normalized) {
            return mAtom.range().min() + normalized * (mAtom.range().max() - mAtom.range().min());
        }

        @Override
        public boolean isContinuous() {
            return true;
        }

        @Override
        public ValueChangedEventSource getValueChangedEventSource() {
            return mAtom;
        }
    }

    /**
     * A value of the track's settings (or one that follows from them) as a controller sees it: its listeners hear
     * each change of the settings, and of the other values it follows, as a change of this value.
     */
    static class SettingValue extends ObservableValueBase implements ObservableValue {
        private final Supplier<Object> mGetter;

        SettingValue(NoteTrack track, Supplier<Object> getter, ValueChangedEventSource... follows) {
            mGetter = getter;
            final Listener changed = event -> fireChanged(this);
            track.addSettingListener(changed);
            for (final ValueChangedEventSource source : follows) {
                source.addListener(changed);
            }
        }

        @Override
        public Object getValue() {
            return mGetter.get();
        }
    }

    /** A flag of the track's settings. */
    static final class SettingFlag extends SettingValue implements BooleanTarget {
        private final Consumer<Boolean> mSetter;

        SettingFlag(NoteTrack track, Supplier<Boolean> getter, Consumer<Boolean> setter,
            ValueChangedEventSource... follows) {
            super(track, getter::get, follows);
            mSetter = setter;
        }

        @Override
        public boolean getBoolValue() {
            return (Boolean) getValue();
        }

        @Override
        public void setBoolValue(boolean value) {
            mSetter.accept(value);
        }
    }

    /** A setting of the track as text, e.g. the name of its monitor mode. */
    static final class SettingText extends SettingValue implements StringValueTarget {
        private final Consumer<String> mSetter;

        SettingText(NoteTrack track, Supplier<Object> getter, Consumer<String> setter) {
            super(track, getter);
            mSetter = setter;
        }

        @Override
        public void setValue(String value) {
            mSetter.accept(value);
        }
    }
}
