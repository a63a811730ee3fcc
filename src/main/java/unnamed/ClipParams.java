package unnamed;

/** Playback settings of a clip: warping on or off and pitch shift in semitones. */
public class ClipParams {
    private Boolean mWarp;
    private double mPitch;

    public Boolean warp() {
        return mWarp;
    }

    public void setWarp(Boolean warp) {
        mWarp = warp;
    }

    public double pitch() {
        return mPitch;
    }

    public void setPitch(double pitch) {
        mPitch = pitch;
    }
}
