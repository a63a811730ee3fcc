package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * An enumeration type of the model: a {@link NativeEnumDefinition} whose values a sub type gives as
 * {@link #getEnumValues()} and whose native entries it describes in {@link #describeEntry}.
 */
public abstract class EnumModel extends NativeEnumDefinition {
    protected EnumModel(String key, int id) {
        super(key, id);
    }

    public abstract EnumValue2[] getEnumValues();

    @Override
    public EnumValue2[] getValues() {
        return getEnumValues();
    }

    /** Sets up a value with its native entry; a sub type that keeps nothing per entry leaves it empty. */
    protected void describeEntry(NativeEnumEntry entry) {
    }

    @Override
    protected final void applyTo(NativeEnumEntry entry) {
        describeEntry(entry);
    }
}
