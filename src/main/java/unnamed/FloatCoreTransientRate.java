/*
 * Enum of five transient-rate options, each with a fixed index from 0 to 4 and a non-empty label.
 * Every constant reports the same id and key, so only index and label tell them apart. Each
 * constant can be linked once to a native entry.
 */
package unnamed;

import com.drarovan.ramona.core.NativeEnumOption;

public enum FloatCoreTransientRate implements NativeEnumOption
{
    ONSETS(0, "onsets"),
    THIRTYSECOND(1, "thirtysecond"),
    SIXTEENTH(2, "sixteenth"),
    EIGHT(3, "eight"),
    QUARTER(4, "quarter");

    private final int index;
    private final String label;
    private NativeEnumEntry parameter;

    FloatCoreTransientRate(int i, String s)
    {
        assert s != null;
        assert !s.isEmpty();
        index = i;
        label = s;
    }

    @Override
    public int getIndex()
    {
        return index;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public int getId()
    {
        return 3286;
    }

    @Override
    public String getKey()
    {
        return "float_core.transient_rate";
    }

    @Override
    public NativeEnumEntry getNativeEntry()
    {
        return parameter;
    }

    /**
     * One-shot setter: the entry must be non-null and none may be set already. getNativeEntry
     * returns null until this is called.
     */
    public void setParameter(NativeEnumEntry entry)
    {
        assert entry != null;
        assert parameter == null;
        parameter = entry;
    }
}
