package unnamed;

import com.drarovan.extension.controller.api.HardwareAction;
import com.drarovan.extension.controller.api.HardwareActionBinding;

/**
 * The target a hardware control has in a document: it knows its control, counts the touches that hold it (touch
 * begin and end actions) and keeps the list of what is bound to it, whose changes its control hears.
 */
public class HardwareControlTarget implements ControlTarget {
    private final TargetList bindings = new TargetList();
    private SurfaceControl control;
    private int count;

    /** The target of a hardware control is no library item: it never needs a rescan. */
    @Override
    public void setDirtyState(final boolean dirty) {
    }

    @Override
    public void setControl(final SurfaceControl control) {
        this.control = control;
    }

    public SurfaceControl getControl() {
        return control;
    }

    @Override
    public HardwareActionTarget beginTouchTarget() {
        return new TouchTarget(1);
    }

    @Override
    public HardwareActionTarget endTouchTarget() {
        return new TouchTarget(-1);
    }

    @Override
    public TargetList getBindingsHost() {
        return bindings;
    }

    /** The touches that hold the target now. */
    @Override
    public int getCount() {
        return count;
    }

    /** Touching (step 1) or releasing (step -1) the control. */
    private final class TouchTarget implements HardwareActionTarget {
        private final int step;

        TouchTarget(final int step) {
            this.step = step;
        }

        @Override
        public HardwareActionBinding addBinding(final HardwareAction hardwareAction) {
            return new HardwareActionBindingImpl((HardwareActionImpl) hardwareAction, this);
        }

        @Override
        public void invokedByHardwareAction(final double rawValue) {
            count = Math.max(0, count + step);
        }
    }
}
