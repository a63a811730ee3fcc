package unnamed;

import java.util.Objects;

/** A value a widget shows or edits, which tells its listeners when it changes. */
public class ObjectProperty extends ObservableValueBase {
    private Object value;

    public ObjectProperty() {
    }

    public ObjectProperty(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (!Objects.equals(newValue, value)) {
            Object old = value;
            value = newValue;
            fireValueChanged(this, newValue, old);
        }
    }
}
