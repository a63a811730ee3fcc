package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.flt.control_surface.values.RemappableRangedValueProxy;

/** The handle of a control bound to a value: grabbing it moves the value (the parameter the control is bound to). */
public class TargetHandle implements HardwareHandle {
    private final BaseTargetControl control;
    private final RemappableRangedValueProxy value;
    private final boolean touch;

    public TargetHandle(final BaseTargetControl control, final RemappableRangedValueProxy value, final boolean touch) {
        this.control = control;
        this.value = value;
        this.touch = touch;
    }

    public BaseTargetControl getControl() {
        return control;
    }

    /** The value moved, or null when the control is bound to none. */
    public RemappableRangedValueProxy getValue() {
        return value;
    }

    @Override
    public boolean isTouch() {
        return touch;
    }

    @Override
    public void adjust(final double normalizedValue) {
        final RangedValueTarget target = value != null ? (RangedValueTarget) value.getTarget() : null;
        if (target != null && target.isSettable()) {
            target.setNormalizedValue(normalizedValue);
        }
    }
}
