package unnamed;

/** The look of a kind of widget, set on a widget with {@code setStyle}. */
public interface WidgetStyle {
}
