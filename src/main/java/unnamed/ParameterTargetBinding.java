package unnamed;

/**
 * A control bound to a parameter of the document (a {@link ParameterTarget}): it shows the parameter's name and
 * value and follows the value's changes while acquired.
 */
public class ParameterTargetBinding extends ResolvedBinding {
    private final TargetBinding binding;
    private final Listener listener = event -> update();

    public ParameterTargetBinding(final BaseTargetControl control, final TargetBinding binding) {
        super(control, binding);
        this.binding = binding;
    }

    private ParameterAtom atom() {
        return ((ParameterTarget) binding.getSource()).atom();
    }

    private void update() {
        final ParameterAtom atom = atom();
        final ValueRangeSource range = atom.getValueRange();
        final double value = atom instanceof DeviceParameter ? ((DeviceParameter) atom).getCurrentValue() : 0.0;
        final double span = range.getMaximum() - range.getMinimum();
        final String name = atom instanceof DeviceParameter ? ((DeviceParameter) atom).getName() : atom.id();
        show(name, span > 0 ? (value - range.getMinimum()) / span : 0.0);
    }

    @Override
    public void acquire() {
        atom().addListener(listener);
        update();
    }

    @Override
    public void release() {
        atom().removeListener(listener);
    }
}
