/*
 * Holds a single ModelValue for a device context, creating it on init or on reading and keeping it
 * bound to the scope key. Replacing it goes from setValue to applyValue to updateValue, which
 * notifies the context, rebinds, and then tells any registered listeners. Listeners live in one
 * static map shared by all instances, keyed by instance, created on the first addListener and
 * pruned on removal or destroy.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.serial.SerialNode;

import java.util.HashMap;

public abstract class ListenableValueBase extends DeviceContext implements ObservableValueHolder {

    /**
     * Static, so every subclass instance shares it; an instance has an entry only after
     * addListener, and loses it once its last listener is removed or it is destroyed.
     */
    private static HashMap listenersByOwner;
    protected ModelValue currentValue;

    protected ListenableValueBase() {}

    protected final void finish() {}

    @Override
    protected void onInit() {
        super.onInit();
        currentValue = createValue();
        currentValue.bind(getScope().getKey(), this);
    }

    protected abstract ModelValue createValue();

    @Override
    public void readFrom(SerialNode node) throws InvalidDocumentException {
        super.readFrom(node);
        // Creates the value only if onInit did not already, so reading after init keeps the
        // existing bound value.
        if(currentValue == null) {
            currentValue = createValue();
            currentValue.bind(getScope().getKey(), this);
        }
    }

    @Override
    public void destroy() {
        assert CodeGenCheck.checkCodeGen(!isDisposed());
        if(listenersByOwner != null)
            listenersByOwner.remove(this);
        super.destroy();
    }

    public ValueModel copy() {
        return (ValueModel) (new Copier()).copy((ValueModel) this);
    }

    /**
     * Always the default scope here; its key is what values are bound under and what change events
     * and references carry.
     */
    public ValueScope getScope() {
        return ValueScope.DEFAULT;
    }

    public ModelValue getValue() {
        assert CodeGenCheck.checkCodeGen((isValid()));
        return currentValue;
    }

    public final void setValue(AbstractValue value) {
        assert CodeGenCheck.checkCodeGen((isValid()));
        applyValue(value);
    }

    protected void applyValue(AbstractValue value) {
        assert CodeGenCheck.checkCodeGen(isValid());
        assert CodeGenCheck.checkCodeGen(value instanceof ModelValue);
        assert CodeGenCheck.checkCodeGen(isValid());
        updateValue((ModelValue) value);
    }

    protected void updateValue(ModelValue value) {
        assert CodeGenCheck.checkCodeGen(value != null);
        assert CodeGenCheck.checkCodeGen(value instanceof ModelValue);
        assert CodeGenCheck.checkCodeGen(isValid());
        // An equal value is a no-op: no events fire and the old value stays bound.
        if(value.equals(currentValue))
            return;
        // Fired before the swap, so currentValue still holds the old value while the context is
        // notified.
        fireChange(getScope().getKey(), this, value, true);
        ModelValue oldValue = currentValue;
        currentValue = value;
        if(value != null) {
            value.bind(getScope().getKey(), this);
            attach(value);
        }
        // This hook runs after the new value is bound and attached but before map listeners hear
        // of the change.
        onValueReplaced(oldValue);
        if(listenersByOwner != null) {
            ObservableValueBase observable = (ObservableValueBase) listenersByOwner.get(this);
            if(observable != null)
                observable.fireValueChanged(new ModelReference(this, getScope().getKey()), value, oldValue);
        }
        // The old value is unbound last, so listeners above still see it bound to this context.
        if(oldValue != null)
            oldValue.bind((ValueKey) null, (DeviceContext) null);
    }

    protected void onValueReplaced(ModelValue oldValue) {
        assert CodeGenCheck.checkCodeGen(isValid());
    }

    public void addListener(Listener2 listener) {
        assert CodeGenCheck.checkCodeGen(listener != null);
        assert CodeGenCheck.checkCodeGen(isValid());
        assert CodeGenCheck.checkCodeGen(!isDisposed());
        if(listenersByOwner == null)
            listenersByOwner = new HashMap();
        ObservableValueBase observable = (ObservableValueBase) listenersByOwner.get(this);
        if(observable == null) {
            observable = new ObservableValueBase();
            listenersByOwner.put(this, observable);
        }
        observable.addListener(listener);
    }

    public void removeListener(Listener2 listener) {
        assert CodeGenCheck.checkCodeGen(listener != null);
        assert CodeGenCheck.checkCodeGen(isValid());
        assert CodeGenCheck.checkCodeGen(listenersByOwner != null);
        if(listenersByOwner != null) {
            ObservableValueBase observable = (ObservableValueBase) listenersByOwner.get(this);
            if(observable != null) {
                observable.removeListener(listener);
                // Dropping the empty entry means the next addListener starts a fresh
                // ObservableValueBase.
                if(observable.getListenerCount() == 0)
                    listenersByOwner.remove(this);
            }
        }
    }

    /**
     * asContext, asModelContext and clone all return a Copier copy, never this instance.
     */
    @Override
    public DeviceContext asContext() {
        return copy();
    }

    @Override
    public ScopeHost getHost() {
        return getScope();
    }

    @Override
    public ModelContext asModelContext() {
        return copy();
    }

    @Override
    public ScopeEnvironment getEnvironment() {
        return getScope();
    }

    @Override
    public Object clone() {
        return copy();
    }

}
