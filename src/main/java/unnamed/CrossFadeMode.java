package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/** Which side of the cross-fader a track plays on: A, B, or both (not faded). */
public enum CrossFadeMode implements EnumValue2 {
    CROSSFADE_A("A"),
    CROSSFADE_B("B"),
    CROSSFADE_AB("AB");

    private final String name;

    CrossFadeMode(final String name) {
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
            super("cross_fade_mode", 5732);
        }

        @Override
        public EnumValue2[] getValues() {
            return CrossFadeMode.values();
        }

        @Override
        protected void applyTo(final NativeEnumEntry entry) {
        }
    }
}
