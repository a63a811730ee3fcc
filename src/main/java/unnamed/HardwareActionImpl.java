package unnamed;

import com.drarovan.extension.controller.api.HardwareAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An action of a hardware control, e.g. a button being pressed; runs its bindings when it happens.
 */
public class HardwareActionImpl implements HardwareAction {

    public HardwareActionImpl(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void addBinding(final HardwareActionBindingImpl binding) {
        bindings.add(binding);
    }

    void removeBinding(final HardwareActionBindingImpl binding) {
        bindings.remove(binding);
    }

    public List<HardwareActionBindingImpl> getBindings() {
        return bindings;
    }

    /** The action happened: runs its bindings; on the document thread. */
    public void fire(final double rawValue) {
        for (final HardwareActionBindingImpl binding : bindings) {
            binding.getTarget().invokedByHardwareAction(rawValue);
        }
    }

    private final String name;
    private final List<HardwareActionBindingImpl> bindings = new CopyOnWriteArrayList<>();
}
