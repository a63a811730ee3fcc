/*
 * Displays one parameter bound to a hardware control. It keeps a cached normalized value and its
 * full text, and refreshes both from the ParameterValueSource each time the current normalized
 * value changes. The listener is added in the constructor and removed in dispose, so each instance
 * must be disposed to stop hearing the source. The name is read from its StringValueTarget on each
 * call, while the index and control type stay as given.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.extension.controller.api.HardwareControlType;

/**
 * Shows a parameter a hardware control is bound to: its name, its value and the kind of control (knob, slider,
 * encoder) at its index in the group. Follows the value while it is shown.
 */
public class ParameterVisualization extends BaseNode {
    private final ParameterValueSource source;
    private final StringValueTarget name;
    private final int indexInGroup;
    private final HardwareControlType controlType;
    /**
     * A single stored listener object, so that dispose removes the very instance the constructor
     * added.
     */
    private final Runnable valueListener = this::valueChanged;
    private double value;
    private String valueText = "";

    private ParameterVisualization(final ParameterValueSource source, final StringValueTarget name,
        final int indexInGroup, final HardwareControlType controlType) {
        this.source = source;
        this.name = name;
        this.indexInGroup = indexInGroup;
        this.controlType = controlType;
        source.addCurrentNormalizedValueChangedListener(valueListener);
        // Reads the value right away, because the listener fires only on later changes; without
        // this the value would stay 0 and the text empty.
        valueChanged();
    }

    public static ParameterVisualization create(final ParameterValueSource source, final StringValueTarget name,
        final int indexInGroup, final HardwareControlType controlType) {
        return new ParameterVisualization(source, name, indexInGroup, controlType);
    }

    public void setAlignment(final Alignment alignment) {
        // Maps LEFT to 0 and RIGHT to 1, and any other alignment, including null, to 0.5.
        setHorizontalAlignment(alignment == Alignment.LEFT ? 0f : alignment == Alignment.RIGHT ? 1f : 0.5f);
    }

    public String getName() {
        final Object text = name.getValue();
        // A null name value reads as the empty string.
        return text != null ? text.toString() : "";
    }

    public int getIndexInGroup() {
        return indexInGroup;
    }

    public HardwareControlType getControlType() {
        return controlType;
    }

    public double getValue() {
        return value;
    }

    public String getValueText() {
        return valueText;
    }

    private void valueChanged() {
        value = source.getCurrentNormalizedValue();
        // Integer.MAX_VALUE is passed as the limit, so the widest text is asked for.
        valueText = source.createTruncatableStringForCurrentValue().getText(Integer.MAX_VALUE);
    }

    @Override
    public void dispose() {
        source.removeCurrentNormalizedValueChangedListener(valueListener);
        super.dispose();
    }
}
