/*
 * Keeps an enum value and notifies listeners through an ObservableValueBase whenever it is set to
 * a different instance.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue2;
import com.drarovan.ramona.core.EnumValueTarget;

/** A setting that holds a value of an enumeration itself and tells its listeners when it changes. */
public class EnumValueHolder implements EnumValueTarget {
    private EnumValue2 mValue;
    private final ObservableValueBase mListeners = new ObservableValueBase();

    public EnumValueHolder(EnumValue2 initialValue) {
        mValue = initialValue;
    }

    @Override
    public EnumValue2 getValue() {
        return mValue;
    }

    @Override
    public void setValue(EnumValue2 value) {
        final EnumValue2 old = mValue;
        // Stored before listeners run, so a listener that calls getValue sees the new value.
        mValue = value;
        // Compared by reference: setting the same instance fires nothing, and the event passes the
        // new value before the old one.
        if (old != value) {
            mListeners.fireValueChanged(this, value, old);
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.removeListener(listener);
    }
}
