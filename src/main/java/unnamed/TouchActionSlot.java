package unnamed;

import com.drarovan.flt.control_surface.proxy.MidiInPort;

/**
 * The action of touching (or releasing) a control, as an extension binds it: it runs its bindings and the target the
 * control's current target gives, and can be matched by a MIDI message of an input port.
 */
public final class TouchActionSlot extends HardwareActionImpl {
    private final TouchBinding binding;
    private HardwareActionTarget target;
    private MidiTarget matcher;

    public TouchActionSlot(final TouchBinding binding) {
        super(binding.isPrimary() ? "touch begin" : "touch end");
        this.binding = binding;
    }

    public void setTarget(final HardwareActionTarget target) {
        this.target = target;
        binding.changed();
    }

    public void clearTarget() {
        setTarget(null);
    }

    /** The MIDI message that performs the action. */
    public void setMatcher(final MidiTarget matcher) {
        this.matcher = matcher;
        binding.changed();
    }

    /** Whether anything is bound to the action. */
    public boolean isSupported() {
        return target != null || !getBindings().isEmpty();
    }

    public boolean matches(final MidiInPort port, final MidiEvent event) {
        return matcher != null && matcher.matches(port, event.getStatus(), event.getData1());
    }

    /** Runs what is bound to the action; false when nothing is. On the document thread. */
    public boolean tryInvoke(final double value) {
        if (!isSupported()) {
            return false;
        }
        notifyInvoked(value);
        return true;
    }

    /** Runs the bindings and the target with the raw value (-1 when the action was done by the program). */
    public void notifyInvoked(final double value) {
        fire(value);
        if (target != null) {
            target.invokedByHardwareAction(value);
        }
    }
}
