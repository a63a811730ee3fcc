package unnamed;

/** How the engine allocates and fills a buffer: its size in samples, sample format and update mode. */
public final class BufferSettings {
    private final boolean mFromEngine;
    private final int mSize;
    private final int mFormat;
    private final boolean mContinuous;

    BufferSettings(boolean fromEngine, int size, int format, boolean continuous) {
        mFromEngine = fromEngine;
        mSize = size;
        mFormat = format;
        mContinuous = continuous;
    }

    /** Whether the engine writes the buffer (rather than reading it). */
    public boolean isFromEngine() {
        return mFromEngine;
    }

    /** The number of samples. */
    public int getSize() {
        return mSize;
    }

    /** The sample format, one of {@link AbstractBufferModel}'s FORMAT_ values. */
    public int getFormat() {
        return mFormat;
    }

    /** Whether the buffer is read on every update. */
    public boolean isContinuous() {
        return mContinuous;
    }
}
