package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The description of one component of a device's user interface: the values its widget shows, under the names of
 * the component's slots (label, color, value, x, y ...), and whether the user may edit them. A slot left out has no
 * value (null). Each kind of component has its spec, which its {@link ComponentFactory} reads.
 */
public abstract class ComponentSpec {
    private final Map<String, ObservableValue> values = new HashMap<>();
    private boolean editable;

    protected ComponentSpec() {
    }

    /** Sets the value of the slot; returns the spec. */
    public ComponentSpec set(final String slot, final ObservableValue value) {
        values.put(slot, value);
        return this;
    }

    /** The value of the slot, or null. */
    public ObservableValue get(final String slot) {
        return values.get(slot);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public ObservableValue getLabel() {
        return get("label");
    }

    public ObservableValue getColor() {
        return get("color");
    }

    public ObservableValue getValue() {
        return get("value");
    }

    public ObservableValue getScale() {
        return get("scale");
    }

    public ObservableValue getX() {
        return get("x");
    }

    public ObservableValue getY() {
        return get("y");
    }

    public ObservableValue getStart() {
        return get("start");
    }

    public ObservableValue getEnd() {
        return get("end");
    }

    public ObservableValue getLower() {
        return get("lower");
    }

    public ObservableValue getUpper() {
        return get("upper");
    }

    public ObservableValue getThickness() {
        return get("thickness");
    }

    public ObservableValue getWidth() {
        return get("width");
    }

    public ObservableValue getHeight() {
        return get("height");
    }

    public ObservableValue getMinimum() {
        return get("minimum");
    }

    public ObservableValue getMaximum() {
        return get("maximum");
    }

    public ObservableValue getStep() {
        return get("step");
    }

    public ObservableValue getOffset() {
        return get("offset");
    }

    public ObservableValue getInput() {
        return get("input");
    }

    public ObservableValue getOutput() {
        return get("output");
    }

    public ObservableValue getPosition() {
        return get("position");
    }

    public ObservableValue getSource() {
        return get("source");
    }

    public ObservableValue getFunction() {
        return get("function");
    }
}
