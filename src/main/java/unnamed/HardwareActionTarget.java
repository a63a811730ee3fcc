package unnamed;

import com.drarovan.extension.controller.api.HardwareAction;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.HardwareActionBinding;

/**
 * What a hardware action (e.g. pressing a button) can be bound to.
 */
public interface HardwareActionTarget extends HardwareActionBindable {

    HardwareActionBinding addBinding(HardwareAction hardwareAction);

    /** Called on the document thread when a bound hardware action happens, with the raw value of the control. */
    void invokedByHardwareAction(double rawValue);
}
