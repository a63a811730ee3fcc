package unnamed;

/**
 * A filter of a browser (by category, creator, tag, location ...): it holds the chosen items, tells
 * its listeners when they change, and belongs to the browser target it filters.
 */
public interface FilterSource {
    /** The browser target the filter's widget is set up for. */
    ControlTarget getTarget();

    /** The browser target that shows this filter when it is expanded. */
    ControlTarget target();

    /** The widget that owns the filter (its menus are added there). */
    Widget getOwner();

    boolean hasValue();

    /** Removes the chosen items. */
    void clear();

    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
