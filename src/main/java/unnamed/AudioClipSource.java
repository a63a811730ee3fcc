/*
 * Models an arranger audio clip: a time span from its base class, an event list made on demand,
 * fade lengths, and the file path and warp mode taken from a stream.
 */
package unnamed;

/** A clip of audio events, with fades in and out. */
public class AudioClipSource extends Clip2 {
    /**
     * Each clip owns its own event holder; the list inside is made only when asked for with create
     * set.
     */
    private final AudioEventListSource mEvents = new AudioEventListSource();
    private double mFadeIn;
    private double mFadeOut;

    protected AudioClipSource(double time, double duration) {
        super(time, duration);
    }

    public static AudioClipSource create(double time, double duration) {
        return new AudioClipSource(time, duration);
    }

    public AudioEventListSource audioEvents() {
        return mEvents;
    }

    public double fadeIn() {
        return mFadeIn;
    }

    public void setFadeIn(double time) {
        mFadeIn = time;
    }

    public double fadeOut() {
        return mFadeOut;
    }

    public void setFadeOut(double time) {
        mFadeOut = time;
    }

    private String mFile;
    private WarpMode2 mWarpMode = WarpMode2.RAW;

    /** A clip of the whole stream, its length in beats at 120 BPM, stretched unless the mode is raw. */
    public static AudioClipSource create(ClipStream stream, WarpMode2 mode, double sampleRate) {
        // Starts at 0 and takes the stream's seconds times 2, rounded, as beats, so a 3.5 s stream
        // becomes 7 beats.
        final AudioClipSource clip = new AudioClipSource(0.0, BeatTimeUtil.round(stream.getInfo().getSeconds() * 2.0));
        clip.mFile = stream.getFile().getPath();
        clip.mWarpMode = mode;
        // Stretching is on for every warp mode except raw.
        clip.setStretchEnabled(mode != WarpMode2.RAW);
        clip.setName(com.drarovan.base.io.FileNameUtil.getBaseName(stream.getFile()));
        return clip;
    }

    public String getFile() {
        return mFile;
    }

    public WarpMode2 getWarpMode() {
        return mWarpMode;
    }

    @Override
    public AudioClipSource copy() {
        // Time and duration go to the constructor, copyFrom takes the base class state, and then
        // the clip's own fields follow.
        final AudioClipSource copy = new AudioClipSource(time(), duration());
        copy.copyFrom(this);
        copy.mFadeIn = mFadeIn;
        copy.mFadeOut = mFadeOut;
        copy.mFile = mFile;
        copy.mWarpMode = mWarpMode;
        return copy;
    }
}
