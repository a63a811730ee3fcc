package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * An enumeration that the engine knows by its key and id: its values, each with the native entry the engine
 * and the controllers see it as.
 */
public abstract class NativeEnumDefinition {
    private final String key;
    private final int id;
    private NativeEnumEntry[] entries;

    protected NativeEnumDefinition(String key, int id) {
        assert Check.check(key != null && !key.isEmpty());
        this.key = key;
        this.id = id;
        DEFINITIONS.put(id, this);
    }

    private static final java.util.Map<Integer, NativeEnumDefinition> DEFINITIONS =
        new java.util.concurrent.ConcurrentHashMap<>();

    /** The definition made with the id, or null when none was made yet. */
    public static NativeEnumDefinition forId(int id) {
        return DEFINITIONS.get(id);
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public abstract EnumValue2[] getValues();

    public int getValueCount() {
        return getValues().length;
    }

    /** The value whose name is the key (the key of an item of an enumeration list), or null. */
    public EnumValue2 getValueFor(String key) {
        for (EnumValue2 value : getValues()) {
            if (value.getName().equals(key)) {
                return value;
            }
        }
        return null;
    }

    /** The native entries of the values, made (and handed to {@link #applyTo}) on first use. */
    public synchronized NativeEnumEntry[] getEntries() {
        if (entries == null) {
            final EnumValue2[] values = getValues();
            entries = new NativeEnumEntry[values.length];
            for (int i = 0; i < values.length; i++) {
                entries[i] = new NativeEnumEntry(values[i]);
                applyTo(entries[i]);
            }
        }
        return entries;
    }

    /** Sets up a value with its native entry. */
    protected abstract void applyTo(NativeEnumEntry entry);
}
