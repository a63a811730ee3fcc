package unnamed;

/** A piece of an audio file played in a clip from {@link #time()} for {@link #duration()}, maybe warped. */
public class AudioEventSource {
    private final double mTime;
    private final double mDuration;
    private final AudioFileSource mFile;
    private WarpMode2 mWarpMode = WarpMode2.RAW;
    private final WarpListSource mWarps = new WarpListSource();
    private final ExpressionLanes mExpressions = new ExpressionLanes();

    protected AudioEventSource(double time, double duration, AudioFileSource file) {
        mTime = time;
        mDuration = duration;
        mFile = file;
    }

    /** An event from {@code start} to {@code end} of the clip, playing the file. */
    public static AudioEventSource create(double start, double end, AudioFileSource file) {
        return new AudioEvent(start, end - start, file);
    }

    public double time() {
        return mTime;
    }

    public double duration() {
        return mDuration;
    }

    public AudioFileSource file() {
        return mFile;
    }

    public WarpMode2 warpMode() {
        return mWarpMode;
    }

    public void setWarpMode(WarpMode2 mode) {
        mWarpMode = mode;
    }

    public WarpListSource warpList() {
        return mWarps;
    }

    public WarpListSource warpMarkers() {
        return mWarps;
    }

    public ExpressionLanes expressionSource() {
        return mExpressions;
    }
}
