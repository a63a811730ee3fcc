package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * How the unison voices of a wavetable oscillator are spread around its pitch ({@link WavetableUnisonModel}). The
 * first commit names only the type (wavetable_unison_model, 3885), not its values; these two (voices detuned at
 * even steps, or by random amounts) are chosen here.
 */
public enum UnisonMode implements EnumValue2 {
    EVEN(0, "even"), RANDOM(1, "random");

    private final int code;
    private final String name;
    private NativeEnumEntry entry;

    UnisonMode(final int code, final String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int getValue() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getTypeId() {
        return 3885;
    }

    @Override
    public String getTypeName() {
        return "wavetable_unison_model";
    }

    @Override
    public NativeEnumEntry getEditor() {
        return entry;
    }

    /** Keeps the native entry of this value. */
    public void describe(final NativeEnumEntry entry) {
        assert entry != null && entry.getValue() == this;
        this.entry = entry;
    }
}
