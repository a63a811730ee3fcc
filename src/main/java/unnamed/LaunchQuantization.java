package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * The grid (in bars, or fractions of a bar) a launched clip waits for; a clip's own setting may be the project's
 * default.
 */
public enum LaunchQuantization implements EnumValue2 {
    DEFAULT("default"),
    NONE("none"),
    EIGHT_BARS("8"),
    FOUR_BARS("4"),
    TWO_BARS("2"),
    ONE_BAR("1"),
    HALF("1/2"),
    QUARTER("1/4"),
    EIGHTH("1/8"),
    SIXTEENTH("1/16");

    private final String name;
    private static final NativeEnumDefinition DEFINITION =
        new SuppliedEnumDefinition("launch_quantization", 5734, LaunchQuantization::values);

    LaunchQuantization(final String name) {
        this.name = name;
    }

    @Override
    public int getId() {
        return ordinal();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public EnumTypeInfo getEnumType() {
        return () -> DEFINITION;
    }
}
