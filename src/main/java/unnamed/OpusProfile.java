package unnamed;

import com.drarovan.ramona.core.EnumValue;

/**
 * The quality profiles of Opus encoding, as the audio formats {@link AudioFormat#OpusMax} .. OpusLow offer them.
 */
public enum OpusProfile implements EnumValue {
    MAX(0, "max"),
    HIGH(1, "high"),
    MEDIUM(2, "medium"),
    LOW(3, "low");

    private final int value;
    private final String label;
    private NativeEnumEntry encodingSetup;

    OpusProfile(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getFormatId() {
        return 4015;
    }

    @Override
    public String getFormatKey() {
        return "float_core.opus_encoding_profile";
    }

    @Override
    public NativeEnumEntry getEncodingSetup() {
        return encodingSetup;
    }

    /** Binds the profile to its native entry, once. */
    void applyTo(NativeEnumEntry entry) {
        assert Check.check(encodingSetup == null);
        encodingSetup = entry;
    }
}
