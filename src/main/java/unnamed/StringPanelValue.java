package unnamed;

/**
 * A text value of a panel (e.g. a text a preset shows): its name, its value and the text it is shown with, each of
 * which listeners can hear change.
 */
public class StringPanelValue extends ParameterBase {
    String value = "";
    private String name = "";
    private String displayValue = "";
    private final ObservableValueBase nameListeners = new ObservableValueBase();
    private final ObservableValueBase valueListeners = new ObservableValueBase();

    /** The text of a value as the engine and the value's consumers read it. */
    static final class Core extends ParameterCore {
        private final String text;

        Core(final String text) {
            this.text = text;
        }

        @Override
        public boolean hasValue(final int index) {
            return index == 0;
        }

        @Override
        public Object getValue(final int index) {
            return index == 0 ? text : null;
        }
    }

    public StringPanelValue() {
    }

    @Override
    public ParameterCore createCore() {
        return new Core(value);
    }

    public String getName() {
        return name;
    }

    public void setName(final String text) {
        if (!text.equals(name)) {
            final String old = name;
            name = text;
            nameListeners.fireValueChanged(this, text, old);
        }
    }

    public void setValue(final String text) {
        if (!text.equals(value)) {
            final String old = value;
            value = text;
            valueListeners.fireValueChanged(this, text, old);
        }
    }

    /** The text the value is shown with ("" shows the value itself). */
    public String getDisplayValue() {
        return displayValue.isEmpty() ? value : displayValue;
    }

    public void setDisplayValue(final String text) {
        displayValue = text;
    }

    public void addNameListener(final Listener2 listener) {
        nameListeners.addListener(listener);
    }

    public void removeNameListener(final Listener2 listener) {
        nameListeners.removeListener(listener);
    }

    public void addValueListener(final Listener2 listener) {
        valueListeners.addListener(listener);
    }

    public void removeValueListener(final Listener2 listener) {
        valueListeners.removeListener(listener);
    }
}
