package unnamed;

/** A named value of a theme (a color as {@link ObjectValue}), which a theme can switch off. */
public class Style extends com.drarovan.ramona.core.DeviceContext implements StyleEntry, FocusPayload, Color {
    private String name;
    private final Object value;
    private boolean enabled = true;

    protected Style(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static Style create(String name, Object value) {
        return new Style(name, value);
    }

    public static Style of(String name, Object value) {
        return create(name, value);
    }

    /** Sets the holder that owns this style and the store it keeps it in; null and null when it no longer does. */
    public void bind(ValueStore store, com.drarovan.ramona.core.DeviceContext owner) {
        setOwner(store, owner);
    }

    /** A style of the same name, value and state, to be changed without changing this one. */
    public Style copy() {
        Style copy = new Style(name, value);
        copy.enabled = enabled;
        return copy;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    /** The style's value as a color. */
    public ObjectValue getColor() {
        if (!(value instanceof ObjectValue)) {
            throw new IllegalStateException("The style " + name + " is not a color");
        }
        return (ObjectValue) value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return name + "=" + value + (enabled ? "" : " (off)");
    }
}
