package unnamed;

/**
 * The model of a double parameter: the type that describes it and the key its value changes are reported under.
 */
public abstract class ParameterModelBase extends Host implements RootDeviceProvider, ParameterModelRef, ModelNode,
        ModelSource, Environment {
    private final OffsetSetting valueField = new OffsetSetting("value", 1, this, 0.0D, 0, -1000.0D, 1000.0D);

    protected ParameterModelBase(final String name, final int id) {
        super(name, id);
    }

    /** The field of the parameter's value, under which changes of the value are reported. */
    public OffsetSetting getChangeKey() {
        return valueField;
    }
}
