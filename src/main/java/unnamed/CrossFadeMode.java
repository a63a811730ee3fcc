package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/** Which side of the cross-fader a track plays on: A, B, or both (not faded). */
public enum CrossFadeMode implements EnumValue2 {
    CROSSFADE_A("A"),
    CROSSFADE_B("B"),
    CROSSFADE_AB("AB");

    private final String name;
    private static final NativeEnumDefinition DEFINITION =
        new SuppliedEnumDefinition("cross_fade_mode", 5732, CrossFadeMode::values);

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
        return () -> DEFINITION;
    }
}
