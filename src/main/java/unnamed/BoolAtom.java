/*
 * Holds a boolean under an id and calls fireValueChanged with the new and old value only when a
 * set really changes it; the BooleanTarget methods read and write the same field.
 */
package unnamed;

public class BoolAtom extends ParameterAtom implements BooleanTarget {
    private boolean mValue;

    public BoolAtom(String id, boolean value) {
        super(id);
        mValue = value;
    }

    public boolean value() {
        return mValue;
    }

    public void setValue(boolean value) {
        final boolean old = mValue;
        mValue = value;
        // Setting the current value again fires nothing.
        if (value != old) {
            fireValueChanged(value, old);
        }
    }

    @Override
    public boolean getBoolValue() {
        return mValue;
    }

    @Override
    public void setBoolValue(boolean value) {
        setValue(value);
    }
}
