/*
 * A named float property value that can be turned into a constant declaration; create sets its
 * name and value, then initializes it and asserts that it is valid.
 */
package unnamed;

public class FloatPropertyValue extends AbstractFloatProperty implements ValueSource {

    public static FloatPropertyValue create(final String name, final double value) {
        FloatPropertyValue floatPropertyValue = new FloatPropertyValue();
        floatPropertyValue.init(name, value);
        floatPropertyValue.initialize();
        assert (Invariants.check(floatPropertyValue.isValid()));
        return floatPropertyValue;
    }

    protected FloatPropertyValue() {
    }

    @Override
    public ConstDeclaration toDeclaration() {
        // The constant takes the value current at call time as a double, so later changes leave an
        // already built declaration as it was.
        return new ConstDeclaration(AnyFloatType.getInstance(), getName(), new DoubleConstant(getValue()));
    }

    private void init(final String name, final double value) {
        super.setName(name);
        // Uses the final setValue, so no hook runs and no listener fires during creation.
        setValue(value);
    }
}
