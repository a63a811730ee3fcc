package unnamed;

/** What a clip stream holds: its format, sample rate and length in frames. */
public class ClipStreamInfo {
    private final ClipFormat mFormat;
    private final double mSampleRate;
    private final long mFrameLength;

    public ClipStreamInfo(ClipFormat format, double sampleRate, long frameLength) {
        mFormat = format;
        mSampleRate = sampleRate;
        mFrameLength = frameLength;
    }

    public ClipFormat getFormat() {
        return mFormat;
    }

    public double getSampleRate() {
        return mSampleRate;
    }

    public long getFrameLength() {
        return mFrameLength;
    }

    /** The length in seconds. */
    public double getSeconds() {
        return mSampleRate > 0.0 ? mFrameLength / mSampleRate : 0.0;
    }
}
