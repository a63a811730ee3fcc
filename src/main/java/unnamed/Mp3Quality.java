package unnamed;

/** The quality of Mp3 files an export encodes, as chosen in the export dialog (its option index). */
public enum Mp3Quality {
    MAX(AudioFormat.Mp3Max),
    HIGH(AudioFormat.Mp3High),
    MEDIUM(AudioFormat.Mp3Medium),
    LOW(AudioFormat.Mp3Low);

    private final AudioFormat format;

    Mp3Quality(AudioFormat format) {
        this.format = format;
    }

    /** The quality of the option index, or null. */
    public static Mp3Quality fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }

    /** The format the encoder writes for this quality. */
    public AudioFormat getFormat() {
        return format;
    }
}
