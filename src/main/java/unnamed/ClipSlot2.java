package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;

/**
 * A launcher slot of a track in one scene: maybe a clip, and whether it stops the track when empty. Controllers see
 * it as a {@link ClipContent2}; launcher clips are played and recorded by the audio engine, which this program has
 * no transport of, so launching or recording a slot starts nothing and a slot is never queued to record.
 */
public class ClipSlot2 implements ClipSlotSource, ClipItem, ClipContent2 {
    private final NoteTrack mTrack;
    private String mName = "";
    private Clip2 mClip;
    private boolean mHasStop = true;

    ClipSlot2(NoteTrack track) {
        mTrack = track;
    }

    public String name() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public Clip2 clip() {
        return mClip;
    }

    public Clip2 getClip() {
        return mClip;
    }

    @Override
    public void setClip(ClipSource clip) {
        mClip = (Clip2) clip;
        if (mClip != null) {
            mClip.setTrack(mTrack);
        }
        mClipListeners.fireChanged(this);
    }

    public boolean hasStop() {
        return mHasStop;
    }

    public void setHasStop(boolean hasStop) {
        mHasStop = hasStop;
    }

    @Override
    public double getLength() {
        return mClip != null ? mClip.getLength() : 0.0;
    }

    /** The length in beats of the clips the slot creates: one bar of 4/4 unless set. */
    public static final int DEFAULT_LENGTH = 4;

    private final ObservableValueBase mClipListeners = new ObservableValueBase();
    private int mNewClipLength = DEFAULT_LENGTH;
    private boolean mIndicated;

    /** Whether a controller shows the slot as one it works on. */
    public boolean isIndicated() {
        return mIndicated;
    }

    @Override
    public void addClipListener(Listener2 listener) {
        mClipListeners.addListener(listener);
    }

    @Override
    public void removeClipListener(Listener2 listener) {
        mClipListeners.removeListener(listener);
    }

    @Override
    public boolean isRecordingQueued() {
        return false;
    }

    @Override
    public void addRecordingQueuedListener(Listener2 listener) {
    }

    @Override
    public void removeRecordingQueuedListener(Listener2 listener) {
    }

    @Override
    public void record() {
    }

    /** Puts an empty clip of the slot's length into the slot: audio on an audio track, notes on the others. */
    @Override
    public void createClip() {
        setClip(mTrack.trackType() == TrackType.AUDIO ? AudioClipSource.create(0.0, mNewClipLength)
            : MidiClip.create(0.0, mNewClipLength));
        changed();
    }

    @Override
    public void deleteClip() {
        setClip(null);
        changed();
    }

    /** Creates a clip when the slot has none. */
    @Override
    public void createContent() {
        if (mClip == null) {
            createClip();
        }
    }

    /** Arms the slot's track to record. */
    @Override
    public void setArmed(boolean armed) {
        mTrack.arm().setValue(armed);
    }

    /** The length of the slot's clip, and of the clips it creates. */
    @Override
    public void setLength(int lengthInBeats) {
        mNewClipLength = lengthInBeats;
        if (mClip != null) {
            mClip.setDuration(lengthInBeats);
            changed();
        }
    }

    @Override
    public void useDefaultLength() {
        mNewClipLength = DEFAULT_LENGTH;
    }

    /** The project (as a document, or as itself), the track's channel, or this slot, as the type asks. */
    @Override
    public Object getAdapter(Class type) {
        final Project2 project = mTrack.getProject();
        return type.isInstance(project) ? project : type.isInstance(mTrack.channel()) ? mTrack.channel()
            : type.isInstance(this) ? this : null;
    }

    @Override
    public ChannelDocument getChannel() {
        return mTrack.channel();
    }

    /** The index of the slot's scene. */
    @Override
    public int getIndex() {
        return mTrack.slotIndex(this);
    }

    @Override
    public boolean isFree() {
        return mClip == null;
    }

    @Override
    public void launch(boolean quantized) {
    }

    /** Puts a copy of the other slot's clip into this slot. */
    @Override
    public void copyFrom(ClipSlot3 other) {
        final Clip2 clip = ((ClipSlot2) other).getClip();
        setClip(clip != null ? clip.copy() : null);
        changed();
    }

    /** Moves the clip into the other slot; this slot is left empty. */
    @Override
    public void moveTo(ClipSlot3 other) {
        ((ClipSlot2) other).setClip(mClip);
        setClip(null);
        changed();
    }

    @Override
    public void delete() {
        deleteClip();
    }

    @Override
    public void startIndicating() {
        mIndicated = true;
    }

    @Override
    public void stopIndicating() {
        mIndicated = false;
    }

    private void changed() {
        final Project2 project = mTrack.getProject();
        if (project != null) {
            project.notifyChanged();
        }
    }
}
