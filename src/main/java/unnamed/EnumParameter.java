package unnamed;

/**
 * A choice parameter of a device made from code: a property of its program of an enum type. Its value is the index of
 * the chosen entry; the entries are shown by their names.
 */
public class EnumParameter extends DeviceParameter {
    private final String mTypeName;
    private final String[] mOptions;

    public EnumParameter(String key, String typeName, String[] options, String value) {
        super(key, key, 0.0, Math.max(1, options.length - 1), Math.max(0, indexOf(options, value)));
        mTypeName = typeName;
        mOptions = options.clone();
    }

    /** The parameter of an enum property of a compiled program (its entry as the name, its type as the value). */
    public static EnumParameter of(EnumProperty property) {
        return new EnumParameter(property.getIdentifier(), property.getValue(), property.getOptions(),
            property.getName());
    }

    private static int indexOf(String[] options, String value) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The name of the chosen entry. */
    @Override
    public String getValue() {
        return mOptions.length == 0 ? "" : mOptions[Math.min(mOptions.length - 1, (int) Math.round(getCurrentValue()))];
    }

    /** Chooses the entry with the name; an unknown name changes nothing. */
    public void setValue(String option) {
        final int index = indexOf(mOptions, option);
        if (index >= 0) {
            setValue((double) index);
        }
    }

    public String[] getOptions() {
        return mOptions.clone();
    }

    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public EnumParameter copy() {
        final EnumParameter copy = new EnumParameter(getKey(), mTypeName, mOptions,
            mOptions.length == 0 ? "" : mOptions[(int) getDefaultValue()]);
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public ConstDeclaration toDeclaration() {
        return EnumProperty.create(getKey(), getValue(), mTypeName, mOptions).buildNode();
    }
}
