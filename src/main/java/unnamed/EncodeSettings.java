package unnamed;

/**
 * What an audio export asks of the encoder beyond the format: the sample rate of the files, 0 to keep the rendered
 * one.
 */
public class EncodeSettings {
    private final int sampleRate;

    public EncodeSettings(int sampleRate) {
        assert Check.check(sampleRate >= 0);
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
