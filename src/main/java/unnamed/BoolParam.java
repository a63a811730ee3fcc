/*
 * Models a boolean parameter whose listener set is made lazily on the first addListener and told
 * the new and old value only on a real change. Copies are made through ModelCopier with the
 * listener set dropped. duplicate, toModelContext and toDeviceContext each return such a copy. The
 * type, host, setting and environment are all the BoolSetting singleton.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelCopier;

/** A boolean parameter of the model, of the {@link BoolSetting} type. */
public class BoolParam extends ParamBase {
    protected boolean value;
    /**
     * Stays null until the first listener is added, so a parameter with no listeners holds no
     * listener object.
     */
    private ObservableValueBase listeners;

    protected BoolParam() {
    }

    public boolean getValue() {
        assert Checks.check(isModifiable());
        return value;
    }

    public void setValue(final boolean value) {
        assert isModifiable();
        setValueInternal(value);
    }

    protected void setValueInternal(final boolean value) {
        // An equal value changes nothing and fires nothing.
        if (value != this.value) {
            final boolean oldValue = this.value;
            this.value = value;
            if (listeners != null) {
                listeners.fireValueChanged(this, value, oldValue);
            }
        }
    }

    public void addListener(final Listener2 l) {
        assert Checks.check(l != null);
        if (listeners == null) {
            listeners = new ObservableValueBase();
        }
        listeners.addListener(l);
    }

    public void removeListener(final Listener2 l) {
        if (listeners != null) {
            listeners.removeListener(l);
        }
    }

    public BoolParam copy() {
        final BoolParam copy = (BoolParam) new ModelCopier().copy(this);
        // The copy starts with no listeners, so the original's listeners never hear changes made
        // to the copy.
        copy.listeners = null;
        return copy;
    }

    @Override
    public BoolSetting getType() {
        return BoolSetting.INSTANCE;
    }

    @Override
    protected void copyFrom(final ParamBase src) {
        // A source of any other kind is ignored.
        if (src instanceof BoolParam) {
            setValue(((BoolParam) src).getValue());
        }
    }

    @Override
    public HardwareHost getHost() {
        return getType();
    }

    @Override
    public ModelContext toModelContext() {
        return copy();
    }

    @Override
    public Setting getSetting() {
        return getType();
    }

    @Override
    public ParamBase duplicate() {
        return copy();
    }

    @Override
    public DeviceContext toDeviceContext() {
        return copy();
    }

    @Override
    public Environment getEnvironment() {
        return getType();
    }
}
