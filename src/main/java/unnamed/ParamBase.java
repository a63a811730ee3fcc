package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * A named parameter of the model: one value of a {@link Setting} type with its flags. Sub classes hold the
 * value and copy it from parameters of their own kind.
 */
public abstract class ParamBase extends DeviceContext {
    private String name;
    private int flags;

    protected ParamBase() {
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(final int flags) {
        this.flags = flags;
    }

    /** Whether the value may be read and changed: the parameter is not disposed. */
    public boolean isModifiable() {
        return !isDisposed();
    }

    /** Checks that the parameter is complete once made. */
    public void validate() {
        if (name == null) {
            throw new IllegalStateException("a parameter of " + getSetting().getName() + " has no name");
        }
    }

    /** Takes the value of the other parameter when it is of the same kind. */
    protected abstract void copyFrom(ParamBase src);

    public abstract HardwareHost getHost();

    public abstract ModelContext toModelContext();

    public abstract Setting getSetting();

    public abstract ParamBase duplicate();

    public abstract DeviceContext toDeviceContext();

    public abstract Environment getEnvironment();

    @Override
    public String toString() {
        return name;
    }
}
