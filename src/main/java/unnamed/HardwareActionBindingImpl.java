/*
 * Links a hardware action to a target. The constructor adds the binding to the action's list, so
 * each fire of the action calls the target's invokedByHardwareAction, until removeBinding takes it
 * off.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareActionBinding;

/**
 * Binds a hardware action to its target until the binding is removed.
 */
public class HardwareActionBindingImpl implements HardwareActionBinding {

    public HardwareActionBindingImpl(final HardwareActionImpl action, final HardwareActionTarget target) {
        this.action = action;
        this.target = target;
        action.addBinding(this);
    }

    public HardwareActionImpl getAction() {
        return action;
    }

    public HardwareActionTarget getTarget() {
        return target;
    }

    @Override
    public void removeBinding() {
        // The action's list compares by identity, so this removes exactly this binding; a second
        // call finds nothing and changes nothing.
        action.removeBinding(this);
    }

    private final HardwareActionImpl action;
    private final HardwareActionTarget target;
}
