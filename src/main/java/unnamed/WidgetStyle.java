package unnamed;

/** The look of a kind of widget, set on a widget with {@code setStyle}. */
public interface WidgetStyle {
    /** The look of a row set apart from its neighbours (an item of a list shown in the other shade). */
    WidgetStyle ALTERNATE = new WidgetStyle() {
        @Override
        public String toString() {
            return "alternate";
        }
    };
}
