package unnamed;

/** A launcher slot of a track in one scene: maybe a clip, and whether it stops the track when empty. */
public class ClipSlot2 implements ClipSlotSource, ClipItem {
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
}
