package unnamed;

import com.drarovan.ramona.core.DataObject;

/** A parameter that holds a real number (see {@link AbstractDoubleParameter}). */
public class ValueObject extends AbstractDoubleParameter implements DataObject {

    /** The value of a parameter as the engine and the parameter's consumers read it. */
    static final class Core extends ParameterCore {
        private final double value;

        Core(final double value) {
            this.value = value;
        }

        @Override
        public boolean hasValue(final int index) {
            return index == 0;
        }

        @Override
        public Object getValue(final int index) {
            return index == 0 ? value : null;
        }
    }

    public ValueObject() {
    }

    public static ValueObject create(final double value) {
        final ValueObject parameter = new ValueObject();
        parameter.setRawValue(value);
        return parameter;
    }

    @Override
    public ParameterCore createCore() {
        return new Core(value);
    }
}
