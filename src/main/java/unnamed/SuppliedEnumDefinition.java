package unnamed;

import java.util.function.Supplier;

import com.drarovan.ramona.core.EnumValue2;

/** A {@link NativeEnumDefinition} whose values come from a supplier (an enum's values()) and whose entries keep nothing. */
public final class SuppliedEnumDefinition extends NativeEnumDefinition {
    private final Supplier<? extends EnumValue2[]> values;

    public SuppliedEnumDefinition(final String key, final int id, final Supplier<? extends EnumValue2[]> values) {
        super(key, id);
        this.values = values;
    }

    @Override
    public EnumValue2[] getValues() {
        return values.get();
    }

    @Override
    protected void applyTo(final NativeEnumEntry entry) {
    }
}
