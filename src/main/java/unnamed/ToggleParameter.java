/*
 * Holds an on/off device parameter over 0 to 1, stored as 1.0 for on and 0.0 for off; a current
 * value of 0.5 or more reads as on.
 */
package unnamed;

/** An on/off parameter of a device made from code: a {@code bool} property of its program. */
public class ToggleParameter extends DeviceParameter {
    public ToggleParameter(String key, boolean value) {
        super(key, key, 0.0, 1.0, value ? 1.0 : 0.0);
    }

    public static ToggleParameter of(BoolProperty property) {
        return new ToggleParameter(property.getName(), property.getValue());
    }

    @Override
    public Boolean getValue() {
        return getCurrentValue() >= 0.5;
    }

    public void setValue(boolean value) {
        setValue(value ? 1.0 : 0.0);
    }

    @Override
    public ToggleParameter copy() {
        // The default and the current state are carried over separately, so a parameter that is
        // off by default but now on copies as such.
        final ToggleParameter copy = new ToggleParameter(getKey(), getDefaultValue() >= 0.5);
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public ConstDeclaration toDeclaration() {
        return new ConstDeclaration(new BoolType(), getKey(), new BoolValue(getValue()));
    }
}
