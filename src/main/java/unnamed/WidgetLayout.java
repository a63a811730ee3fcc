package unnamed;

/** A container that lays its widgets out one after another and finds the widget at a point. */
public interface WidgetLayout {
    /** Whether the layout puts its gap between the two widgets that follow each other. */
    boolean needsGapBetweenWidgets(Widget first, Widget second);

    /**
     * The index of the visible widget that takes a hit at the point (in the layout's coordinates), searching from
     * the first widget up to the index {@code last}; -1 if there is none.
     */
    int widgetIndexAt(double x, double y, int last);
}
