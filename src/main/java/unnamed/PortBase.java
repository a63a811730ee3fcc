package unnamed;

/**
 * A port of a Nitro program: its name, whether it is an input or an output, and the value it holds until one is
 * connected. A port is created, initialized and then marked initialized.
 */
public abstract class PortBase {
    private String portName = "";
    private boolean input = true;
    private Object defaultValue;
    private Object value;
    private boolean initialized;

    protected PortBase() {
    }

    protected void applyDefaultValue(final Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Sets the port back to its default value. */
    protected void refreshState() {
        value = defaultValue;
    }

    protected final void finishInitialization() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(final String name) {
        portName = name;
    }

    public boolean isInput() {
        return input;
    }

    public void setInput(final boolean input) {
        this.input = input;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Object getValue() {
        return value;
    }

    public boolean isBoolPort() {
        return false;
    }

    protected abstract String describe();

    @Override
    public String toString() {
        return portName.isEmpty() ? describe() : describe() + " " + portName;
    }
}
