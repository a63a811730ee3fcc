/*
 * Boolean model value that records each real change, runs a subclass hook and notifies listeners.
 * setValue is final and passes through applyValue to changeValue, so subclasses can intercept at
 * either overridable step. Listeners of all flags share one static map keyed by flag, created on
 * first use. An entry is dropped when its last listener leaves or the flag is disposed. Asserted
 * calls must come from the owner thread.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.FlagHandle;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.StateCopier;

import java.util.HashMap;

public abstract class ObservableFlag extends ModelObject
    implements Observable {

    /**
     * Shared by every ObservableFlag instance, and null until the first listener is added
     * anywhere.
     */
    private static HashMap listeners;

    protected ObservableFlag() {
        value = false;
    }

    public FlagState copyAsState() {
        // Each call copies through a fresh StateCopier; the cast succeeds only when the runtime
        // object is a FlagState.
        return (FlagState) (new StateCopier()).copy((FlagState) this);
    }

    public FlagKind defaultKind() {
        return FlagKind.INSTANCE;
    }

    public FlagHandle createHandle() {
        assert CodeGen.checkCodeGen(isOwnerThread());
        return new FlagHandle(this, defaultKind().handleFactory());
    }

    public boolean getValue() {
        assert CodeGen.checkCodeGen(isOwnerThread());
        return value;
    }


    public final void setValue(boolean value) {
        assert CodeGen.checkCodeGen(isOwnerThread());
        applyValue(value);
    }

    protected void applyValue(boolean value) {
        assert CodeGen.checkCodeGen(isOwnerThread());
        changeValue(value);
    }

    protected void changeValue(boolean value) {
        assert CodeGen.checkCodeGen(isOwnerThread());
        // Assigning the current value is a no-op, so nothing is recorded and no listener fires.
        if (value != this.value) {
            // The change is recorded while the field still holds the old value.
            recordChange(defaultKind().handleFactory(), this, value);
            boolean oldValue = this.value;
            this.value = value;
            // The hook runs after the field is updated but before listeners are called, and
            // receives the previous value.
            onValueChanged(oldValue);
            if (listeners != null) {
                ObservableValueBase base = (ObservableValueBase) listeners.get(this);
                if (base != null) {
                    // Listeners receive a new handle with the new value first and the old value
                    // second; flags with no listeners skip this.
                    base.fireValueChanged(createHandle(), value, oldValue);
                }
            }
        }
    }

    protected void onValueChanged(boolean oldValue) {
        assert CodeGen.checkCodeGen(isOwnerThread());
    }

    public void addListener(Listener2 listener) {
        assert CodeGen.checkCodeGen(listener != null);
        assert CodeGen.checkCodeGen(isOwnerThread());
        assert CodeGen.checkCodeGen(!isDisposed());
        if (listeners == null) {
            listeners = new HashMap();
        }
        ObservableValueBase base = (ObservableValueBase) listeners.get(this);
        if (base == null) {
            base = new ObservableValueBase();
            listeners.put(this, base);
        }
        base.addListener(listener);
    }

    public void removeListener(Listener2 listener) {
        assert CodeGen.checkCodeGen(isOwnerThread());
        assert CodeGen.checkCodeGen(listeners != null);
        if (listeners != null) {
            ObservableValueBase base = (ObservableValueBase) listeners.get(this);
            if (base != null) {
                base.removeListener(listener);
                // Dropping the emptied entry keeps the static map from holding on to flags that no
                // longer have listeners.
                if (base.getListenerCount() == 0) {
                    listeners.remove(this);
                }
            }
        }
    }

    @Override
    public Host host() {
        return defaultKind();
    }

    @Override
    public ModelContext modelContext() {
        return copyAsState();
    }

    @Override
    public FlagBase asFlagBase() {
        return defaultKind();
    }

    @Override
    public InterpolationKind asInterpolationKind() {
        return copyAsState();
    }

    @Override
    public void dispose() {
        assert CodeGen.checkCodeGen(!isDisposed());
        if (listeners != null) {
            // Dropping the entry lets a disposed flag leave the shared static map even if
            // listeners were never removed.
            listeners.remove(this);
        }
        super.dispose();
    }

    @Override
    public DeviceContext deviceContext() {
        return copyAsState();
    }

    @Override
    public Environment environment() {
        return defaultKind();
    }

    @Override
    public Object clone() {
        return copyAsState();
    }

    protected boolean value;

}
