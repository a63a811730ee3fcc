package unnamed;

/** The loop of a clip: whether it loops and the stretch of its content (in beats) that repeats. */
public class ClipLoop {
    private final Clip2 mClip;

    ClipLoop(Clip2 clip) {
        mClip = clip;
    }

    public boolean isEnabled() {
        return mClip.hasLoop();
    }

    /** Looping starts over the whole content of the clip, until its end is set. */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            mClip.setLoop(null);
        } else if (!mClip.hasLoop()) {
            mClip.setLoop(new TimeRange(mClip.playStart(), mClip.playStart() + mClip.duration()));
        }
    }

    public double getStart() {
        return mClip.hasLoop() ? mClip.loop().getStart() : mClip.playStart();
    }

    public double getEnd() {
        return mClip.hasLoop() ? mClip.loop().getEnd() : mClip.playStart() + mClip.duration();
    }

    public void setEnd(double end) {
        mClip.setLoop(new TimeRange(getStart(), end));
    }
}
