package unnamed;

import java.util.function.Consumer;

/**
 * A value of a widget or popup that views are bound to: it holds one value, tells its listeners when the value
 * changes, and hands it out as the current value of a {@link ValueSource}.
 *
 * @param <T> The type of the value.
 */
public class ObservableSetting<T> extends ObservableValueBase implements ValueSource, ObservableValue, SettableValue {
    private T value;

    public ObservableSetting(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** Sets the value; the listeners hear of it when it differs from the one held. */
    public void set(T newValue) {
        final T oldValue = value;
        if (oldValue == null ? newValue == null : oldValue.equals(newValue)) {
            return;
        }
        value = newValue;
        fireValueChanged(this, newValue, oldValue);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object getCurrentValue() {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setCurrentValue(Object newValue) {
        set((T) newValue);
    }

    @Override
    public boolean isSettable() {
        return true;
    }

    /**
     * Hands the value of the source to the sink now and each time it changes: the source is an observable value, a
     * value source or a plain value (handed once).
     */
    public static void follow(Object source, Consumer<Object> sink) {
        sink.accept(valueOf(source));
        if (source instanceof ValueChangedEventSource) {
            ((ValueChangedEventSource) source).addListener(event -> sink.accept(valueOf(source)));
        } else if (source instanceof ObservableValueBase) {
            ((ObservableValueBase) source).addListener(event -> sink.accept(valueOf(source)));
        }
    }

    /** The value the source holds now. */
    public static Object valueOf(Object source) {
        if (source instanceof ObservableValue) {
            return ((ObservableValue) source).getValue();
        }
        if (source instanceof ValueSource) {
            return ((ValueSource) source).getCurrentValue();
        }
        return source;
    }

    /** Whether the source holds true now. */
    public static boolean isTrue(Object source) {
        return Boolean.TRUE.equals(valueOf(source));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
