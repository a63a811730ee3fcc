package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

/** The settings of a clip's playback: shuffle and accent of its notes, and its timing. */
public class ClipSettings {
    private final Clip2 mClip;
    private final SettableBooleanValue mShuffle = new SettableBooleanValue(false);
    private final RangedParameter mAccent = new RangedParameter("accent", 0.0, 1.0);
    private final ClipTiming mTiming;

    public ClipSettings(Clip2 clip) {
        mClip = clip;
        mTiming = new ClipTiming(clip);
    }

    /** Whether the clip's notes are played with the project's shuffle (groove). */
    public BooleanTarget shuffle() {
        return mShuffle;
    }

    /** How much (0..1) the notes on the beats are played louder. */
    public RangedValueTarget accent() {
        return mAccent;
    }

    public ClipTiming timing() {
        return mTiming;
    }

    /** Runs the listener after each change of the clip's content or timing. */
    public void addEventsListener(Runnable listener) {
        mClip.addChangeListener(listener);
    }

    public void removeEventsListener(Runnable listener) {
        mClip.removeChangeListener(listener);
    }
}
