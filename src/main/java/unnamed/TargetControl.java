package unnamed;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.DoubleValue;
import com.drarovan.extension.controller.api.HardwareBindable;
import com.drarovan.extension.controller.api.HardwareBinding;
import com.drarovan.extension.controller.api.HardwareButton;
import com.drarovan.extension.controller.api.StringValue;

/**
 * A hardware control that moves a target (a parameter, a value): its bindings, which the extension sets, and what it
 * shows of the target it moves.
 */
public interface TargetControl {
    /** Binds the control to the target besides its other bindings (on the controller's thread). */
    HardwareBinding addBinding(HardwareBindable target);

    HardwareBinding setBinding(HardwareBindable target);

    void clearBindings();

    /** Keeps the binding; on the document thread. */
    void addTargetBinding(TargetBinding binding);

    void removeBinding(TargetBinding binding);

    /** What takes the control's input while it is grabbed (touched, if isTouchHandle). */
    HardwareHandle createHandle(boolean isTouchHandle);

    StringValue targetName();

    DoubleValue targetValue();

    StringValue targetDisplayedValue();

    DoubleValue modulatedTargetValue();

    StringValue modulatedTargetDisplayedValue();

    BooleanValue hasTargetValue();

    BooleanValue isUpdatingTargetValue();

    /** The button that belongs to the control (e.g. pressing a knob), or null. */
    HardwareButton hardwareButton();

    void setHardwareButton(HardwareButton button);
}
