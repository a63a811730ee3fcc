package unnamed;

/**
 * Makes the widget of one kind of device component (bars, a curve, a spectrum ...) from its spec, and binds the
 * widget's properties to the values the spec names.
 *
 * @param <S> The spec of the component.
 */
public abstract class ComponentFactory<S extends ComponentSpec> {
    /** The id of the kind of component. */
    public abstract int getId();

    /** The name of the kind of component, as the user sees it. */
    public abstract String getName();

    public abstract Widget create(S spec, BuildContext context);

    /** The property shows the source's value, now and after each change; a missing source leaves it as it is. */
    protected void bindProperty(final WidgetProperty property, final S spec, final ObservableValue source) {
        property.bind(source);
    }

    /** Binds the property the widget shows as its value to the source. */
    protected void bindWidget(final Widget widget, final WidgetProperty property, final S spec,
            final ObservableValue source) {
        bindProperty(property, spec, source);
    }

    /**
     * Binds the property both ways: it shows the source's value, and what the user sets in the widget is set on the
     * source when the source can be set (a {@link DeviceParameter} or a {@link SettableDoubleValue}).
     */
    protected void bindEditableProperty(final WidgetProperty property, final S spec, final ObservableValue source) {
        bindProperty(property, spec, source);
        if (source == null || !source.isSettable()) {
            return;
        }
        property.addListener(event -> {
            final double value = property.getDouble(Double.NaN);
            if (Double.isNaN(value)) {
                return;
            }
            if (source instanceof DeviceParameter) {
                ((DeviceParameter) source).setValue(value);
            } else if (source instanceof SettableDoubleValue) {
                ((SettableDoubleValue) source).setDoubleValue(value);
            }
        });
    }
}
