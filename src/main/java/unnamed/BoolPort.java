/*
 * Builds boolean ports through static factories that apply a default value, finish initialization
 * and, in the named variants, set the port name.
 */
package unnamed;

public class BoolPort extends PortBase implements TypedPort {

    public static BoolPort create(boolean defaultValue) {
        final BoolPort port = new BoolPort();
        // Must come before finishInitialization: init applies the default and refreshes the port's
        // state, and the assertion then checks that the port reports itself initialized.
        port.init(defaultValue);
        port.finishInitialization();
        assert AssertUtil.check(port.isInitialized());
        return port;
    }

    public static BoolPort createEnabled() {
        return create(true);
    }

    public static BoolPort createDisabled() {
        return create(false);
    }

    public static BoolPort createNamedEnabled(String name) {
        final BoolPort port = create(true);
        // The name is set only after the port is fully initialized by create(true).
        port.setPortName(name);
        return port;
    }

    public static BoolPort createNamedDisabled(String name) {
        final BoolPort port = create(false);
        port.setPortName(name);
        return port;
    }

    protected BoolPort() {
    }

    protected final void init(boolean defaultValue) {
        super.applyDefaultValue(defaultValue);
        refreshState();
    }

    @Override
    public String getTypeId() {
        return "i1";
    }

    @Override
    public boolean isBoolPort() {
        return true;
    }

    @Override
    protected String describe() {
        // Yields "Bool in" for input ports and "Bool out" otherwise.
        return "Bool " + (isInput() ? "in" : "out");
    }

}
