package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The built-in types of the {@link TypeSystem}: "data", the abstract type all data types derive from. */
public final class TypeBuiltins {
    private final Host dataType = new Host("data", 0) {
        @Override
        public Class getInstanceClass() {
            return DeviceContext.class;
        }
    };

    TypeBuiltins() {
    }

    public Host getDataType() {
        return dataType;
    }
}
