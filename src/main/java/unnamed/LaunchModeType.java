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
        return () -> Definition.INSTANCE;
    }

    private static final class Definition extends NativeEnumDefinition {
        static final Definition INSTANCE = new Definition();

        private Definition() {
            super("launch_mode", 5733);
        }

        @Override
        public EnumValue2[] getValues() {
            return LaunchModeType.values();
        }

        @Override
        protected void applyTo(final NativeEnumEntry entry) {
        }
    }
}
