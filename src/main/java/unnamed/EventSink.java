package unnamed;

/** Takes the events a widget sends: a primary value, its update, a secondary value, a text, its update and an item. */
interface EventSink {
    void handlePrimary(Widget event, Style value);

    void handlePrimaryUpdate(Widget event, Style value);

    void handleSecondary(Widget event, Style value);

    void handleText(Widget event, String value);

    void handleTextUpdate(Widget event, String value);

    void handleItem(Widget event, Item item);

    /** Takes the matcher a controller's hardware input triggered; a sink of widget events does not take one. */
    default void dispatch(ControllerBase controller, PendingMatcher pending) {
        throw new UnsupportedOperationException("not a sink of hardware matchers: " + this);
    }
}
