package unnamed;

/** The quality of Vorbis files an export encodes, as chosen in the export dialog (its option index). */
public enum VorbisQuality {
    MAX(AudioFormat.VorbisMax),
    HIGH(AudioFormat.VorbisHigh),
    MEDIUM(AudioFormat.VorbisMedium),
    LOW(AudioFormat.VorbisLow);

    private final AudioFormat format;

    VorbisQuality(AudioFormat format) {
        this.format = format;
    }

    /** The quality of the option index, or null. */
    public static VorbisQuality fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }

    /** The format the encoder writes for this quality. */
    public AudioFormat getFormat() {
        return format;
    }
}
