package unnamed;

/**
 * What an audio export asks of the encoder beyond the format: the sample rate of the files, 0 to keep the rendered
 * one.
 */
public class EncodeSettings {
    private final int sampleRate;
    private final boolean dither;

    public EncodeSettings(int sampleRate) {
        this(sampleRate, true);
    }

    /** Settings that may switch off the dither of the formats that reduce the bit depth. */
    public EncodeSettings(int sampleRate, boolean dither) {
        assert Check.check(sampleRate >= 0);
        this.sampleRate = sampleRate;
        this.dither = dither;
    }

    public boolean isDither() {
        return dither;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
