package unnamed;

/** The values an enum parameter can take, by index, and its default. */
public class EnumDefinition2 {
    private final String[] mValues;
    private final int mDefaultIndex;

    public EnumDefinition2(String[] values, int defaultIndex) {
        mValues = values;
        mDefaultIndex = defaultIndex;
    }

    public String[] values() {
        return mValues;
    }

    public int defaultIndex() {
        return mDefaultIndex;
    }

    public String valueAt(int index) {
        return mValues[index];
    }

    public int count() {
        return mValues.length;
    }
}
