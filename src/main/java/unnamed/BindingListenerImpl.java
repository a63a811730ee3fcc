package unnamed;

/**
 * Hears the bindings kept with a control's target change (see {@link ControlTarget#getBindingsHost()}): the control's
 * own bindings then start over from the target's current value.
 */
final class BindingListenerImpl implements ListChangeListener {
    private final BaseTargetControl control;

    BindingListenerImpl(final BaseTargetControl control) {
        this.control = control;
    }

    @Override
    public void listChanged(final TargetList list) {
        for (final Object binding : control.getBindings()) {
            ((TargetBinding) binding).reset();
        }
    }
}
