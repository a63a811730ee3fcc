/*
 * Base for snapshot objects that keep an enabled flag, false until setEnabled is called. Its
 * context accessors answer in one of two ways. host, handle, stateRef and environment return the
 * shared EngineState singleton through defaultState. modelContext, asBase, asEngineRef,
 * deviceContext and clone each return a fresh copy made by copyAsEngine.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.StateCopier;

public abstract class AbstractSnapshotable extends SnapshotBase
        implements Copyable {

    protected boolean enabled = false;

    protected AbstractSnapshotable() {
    }


    protected final void setEnabled(boolean optional) {
        enabled = optional;
    }

    public EngineDescriptor copyAsEngine() {
        // Each call builds a new StateCopier and copies this object viewed as an EngineDescriptor,
        // so the cast succeeds only when the runtime object is one.
        return (EngineDescriptor) (new StateCopier()).copy((EngineDescriptor) this);
    }

    public EngineState defaultState() {
        return EngineState.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Host host() {
        return defaultState();
    }

    @Override
    public ModelContext modelContext() {
        return copyAsEngine();
    }

    @Override
    public Handle handle() {
        return defaultState();
    }

    @Override
    public SnapshotBase asBase() {
        return copyAsEngine();
    }

    @Override
    public StateRef stateRef() {
        return defaultState();
    }

    @Override
    public EngineRef asEngineRef() {
        return copyAsEngine();
    }

    @Override
    public DeviceContext deviceContext() {
        return copyAsEngine();
    }

    @Override
    public Environment environment() {
        return defaultState();
    }

    @Override
    public Object clone() {
        return copyAsEngine();
    }

}
