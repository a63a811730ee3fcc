/*
 * Holds an immutable pair of sample rate and block size with value equality, so two settings
 * objects with the same numbers can stand in for each other as map keys.
 */
package unnamed;

/** The sample rate and block size the engine of a project runs at. */
public final class AudioSettings {
    public static final AudioSettings DEFAULT = new AudioSettings(44100, 256);

    private final int mSampleRate;
    private final int mBlockSize;

    public AudioSettings(int sampleRate, int blockSize) {
        mSampleRate = sampleRate;
        mBlockSize = blockSize;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getBlockSize() {
        return mBlockSize;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioSettings && ((AudioSettings) o).mSampleRate == mSampleRate
            && ((AudioSettings) o).mBlockSize == mBlockSize;
    }

    @Override
    public int hashCode() {
        // For example, the default 44100 and 256 hash to 44100 * 31 + 256 = 1367356.
        return mSampleRate * 31 + mBlockSize;
    }

    @Override
    public String toString() {
        return mSampleRate + " Hz / " + mBlockSize;
    }
}
