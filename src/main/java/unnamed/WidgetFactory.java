package unnamed;

/** Makes the widget shown in a place (a lane, a slot) when that place is shown. */
public interface WidgetFactory {
    Widget createWidget(Object destination);
}
