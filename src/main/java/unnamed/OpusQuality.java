package unnamed;

/** The quality of Opus files an export encodes, as chosen in the export dialog (its option index). */
public enum OpusQuality {
    MAX(AudioFormat.OpusMax),
    HIGH(AudioFormat.OpusHigh),
    MEDIUM(AudioFormat.OpusMedium),
    LOW(AudioFormat.OpusLow);

    private final AudioFormat format;

    OpusQuality(AudioFormat format) {
        this.format = format;
    }

    /** The quality of the option index, or null. */
    public static OpusQuality fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }

    /** The format the encoder writes for this quality. */
    public AudioFormat getFormat() {
        return format;
    }
}
