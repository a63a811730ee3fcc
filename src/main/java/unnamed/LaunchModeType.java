package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * How a launched clip starts: from its play start at the next quantization step, or continuing from where the
 * clip playing on its track is, at once or at the next quantization step.
 */
public enum LaunchModeType implements EnumValue2 {
    PLAY_WITH_QUANTIZATION("play_with_quantization"),
    CONTINUE_IMMEDIATELY("continue_immediately"),
    CONTINUE_WITH_QUANTIZATION("continue_with_quantization");

    private final String name;
    private static final NativeEnumDefinition DEFINITION =
        new SuppliedEnumDefinition("launch_mode", 5733, LaunchModeType::values);

    LaunchModeType(final String name) {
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
