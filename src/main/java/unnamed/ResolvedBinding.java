package unnamed;

import java.util.Objects;

/**
 * What a control that moves a target shows at the time (see {@link BaseTargetControl}): acquired, it keeps the
 * control's target name and value up to date; multiple when more than one binding or target would be it.
 */
public abstract class ResolvedBinding {
    private final BaseTargetControl control;
    private final Object resolved;
    private boolean multiple;

    protected ResolvedBinding(final BaseTargetControl control, final Object resolved) {
        this.control = control;
        this.resolved = resolved;
    }

    public BaseTargetControl getControl() {
        return control;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(final boolean multiple) {
        this.multiple = multiple;
    }

    /** Starts showing the target on the control; on the document thread. */
    public abstract void acquire();

    /** Stops showing it. */
    public abstract void release();

    /** Shows the target's name (with a mark when there are several) and value on the control. */
    protected final void show(final String name, final double value) {
        final String shown = multiple ? name + " +" : name;
        control.targetName.setValue(shown);
        control.targetNameValue.setValue(shown);
        control.getHasTargetValue().setBoolValue(true);
        control.setTargetValue(value);
    }

    @Override
    public boolean equals(final Object other) {
        return other != null && other.getClass() == getClass() && ((ResolvedBinding) other).control == control
            && Objects.equals(((ResolvedBinding) other).resolved, resolved);
    }

    @Override
    public int hashCode() {
        return Objects.hash(control, resolved);
    }
}
