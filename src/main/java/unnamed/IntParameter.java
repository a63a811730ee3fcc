package unnamed;

/** A parameter that holds a whole number (see {@link AbstractIntParameter}); its consumers read the value at index 0. */
public class IntParameter extends AbstractIntParameter implements ModelNode, ParameterConsumerSource, Snapshot {
    private String name = "";

    public IntParameter() {
    }

    public static IntParameter create(String name, int value) {
        IntParameter parameter = new IntParameter();
        parameter.name = name;
        parameter.value = value;
        return parameter;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasValue(int index) {
        return index == 0;
    }

    @Override
    public Object getValue(int index) {
        return index == 0 ? (Object) value : null;
    }
}
