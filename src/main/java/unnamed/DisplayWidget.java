package unnamed;

/**
 * A widget that shows a value of the program as text and follows its changes (a mapping's controller or note
 * number, for example).
 */
public class DisplayWidget extends Panel {
    private final ObservableValue value;
    private final Listener listener = event -> refresh();
    private WidgetStyle style;

    protected DisplayWidget(ObservableValue value) {
        assert Assertions.check(value != null);
        this.value = value;
        value.addListener(listener);
    }

    public static DisplayWidget create(ObservableValue value) {
        return new DisplayWidget(value);
    }

    public ObservableValue getDisplayedValue() {
        return value;
    }

    /** The text the widget shows: the value, whole numbers without a fraction. */
    public String getText() {
        final Object current = value.getValue();
        if (current instanceof Double && ((Double) current) == Math.rint((Double) current)) {
            return Long.toString(((Double) current).longValue());
        }
        return String.valueOf(current);
    }

    public WidgetStyle getStyle() {
        return style;
    }

    public void setStyle(WidgetStyle style) {
        this.style = style;
        refresh();
    }

    @Override
    public void dispose() {
        value.removeListener(listener);
        super.dispose();
    }
}
