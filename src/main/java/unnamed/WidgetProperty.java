package unnamed;

import java.util.List;

/**
 * A value a widget shows (its label, colour, value, position ...). It is set from the value it is bound to (see
 * {@link #bind(ObservableValue)}) or by the widget itself where the user edits it; each change asks the widget to be
 * painted again and is told to the property's listeners with a {@link ValueChangedEvent}.
 */
public final class WidgetProperty {
    private final Widget owner;
    private final ObservableValueBase listeners = new ObservableValueBase();
    private Object value;

    public WidgetProperty(final Widget owner, final Object initialValue) {
        this.owner = owner;
        this.value = initialValue;
    }

    public Object get() {
        return value;
    }

    public void set(final Object newValue) {
        final Object old = value;
        if (old == newValue || (old != null && old.equals(newValue))) {
            return;
        }
        value = newValue;
        owner.refresh();
        listeners.fireValueChanged(this, newValue, old);
    }

    /** Shows the source's value, now and after each change of it; a null source leaves the property as it is. */
    public void bind(final ObservableValue source) {
        if (source == null) {
            return;
        }
        set(source.getValue());
        source.addListener(event -> set(source.getValue()));
    }

    public void addListener(final Listener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(final Listener listener) {
        listeners.removeListener(listener);
    }

    /** The value as a number: a number, a boolean (1 or 0) or a text of a number; else the fallback. */
    public double getDouble(final double fallback) {
        return toDouble(value, fallback);
    }

    public boolean getBoolean() {
        return toDouble(value, 0) != 0;
    }

    /** The value as text, or "" when there is none. */
    public String getText() {
        return value == null ? "" : value.toString();
    }

    /** The value as a colour (a colour or a text such as "#ff8000"), or the fallback. */
    public ObjectValue getColor(final ObjectValue fallback) {
        if (value instanceof ObjectValue) {
            return (ObjectValue) value;
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return ObjectValue.parse((String) value);
        }
        return fallback;
    }

    /** The value as a row of numbers: an array or list of numbers or booleans, or one number. */
    public double[] getDoubles() {
        if (value instanceof double[]) {
            return (double[]) value;
        }
        if (value instanceof float[]) {
            final float[] floats = (float[]) value;
            final double[] result = new double[floats.length];
            for (int i = 0; i < floats.length; i++) {
                result[i] = floats[i];
            }
            return result;
        }
        if (value instanceof boolean[]) {
            final boolean[] flags = (boolean[]) value;
            final double[] result = new double[flags.length];
            for (int i = 0; i < flags.length; i++) {
                result[i] = flags[i] ? 1 : 0;
            }
            return result;
        }
        if (value instanceof int[]) {
            final int[] ints = (int[]) value;
            final double[] result = new double[ints.length];
            for (int i = 0; i < ints.length; i++) {
                result[i] = ints[i];
            }
            return result;
        }
        if (value instanceof List) {
            final List<?> list = (List<?>) value;
            final double[] result = new double[list.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = toDouble(list.get(i), 0);
            }
            return result;
        }
        if (value == null) {
            return new double[0];
        }
        return new double[] {toDouble(value, 0)};
    }

    private static double toDouble(final Object value, final double fallback) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }
}
