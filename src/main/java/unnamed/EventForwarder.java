/*
 * Forwards widget callbacks to two targets as FocusPayload calls. Each handle method casts the
 * widget to BaseWidget and calls the matching on method. That method casts the Style value to
 * FocusPayload. Primary events and primary updates go to the two methods of the primary handler,
 * and secondary events go to the notification widget. Text, item and text-update events are
 * accepted and dropped.
 */
package unnamed;

class EventForwarder implements EventSink {
    final PrimaryHandler primaryTarget;
    final TrackNotificationWidget secondaryTarget;
    final EventOwner owner;

    EventForwarder(final EventOwner handler, final PrimaryHandler primaryTarget, final TrackNotificationWidget secondaryTarget) {
        this.owner = handler;
        this.primaryTarget = primaryTarget;
        this.secondaryTarget = secondaryTarget;
    }

    public void onPrimaryEvent(final BaseWidget event, final Style value) {
        // The cast throws ClassCastException when the value is not a FocusPayload, so callers must
        // send only that type here.
        this.primaryTarget.primaryHandler((FocusPayload) value);
    }

    public void onPrimaryUpdate(final BaseWidget event, final Style value) {
        this.primaryTarget.secondaryHandler((FocusPayload) value);
    }

    public void onSecondaryEvent(final BaseWidget event, final Style value) {
        this.secondaryTarget.handlePayload((FocusPayload) value);
    }

    public void onTextEvent(final BaseWidget event, final String value) {

    }

    public void onItemEvent(final BaseWidget event, final Item item) {

    }

    public void onTextUpdate(final BaseWidget event, final String value) {

    }

    /**
     * The BaseWidget cast happens before the on method runs, so any other Widget type fails here
     * even for events that are then ignored.
     */
    @Override
    public void handleTextUpdate(final Widget event, final String value) {
        this.onTextUpdate((BaseWidget) event, value);
    }

    @Override
    public void handleItem(final Widget event, final Item item) {
        this.onItemEvent((BaseWidget) event, item);
    }

    @Override
    public void handleSecondary(final Widget event, final Style value) {
        this.onSecondaryEvent((BaseWidget) event, value);
    }

    @Override
    public void handleText(final Widget event, final String value) {
        this.onTextEvent((BaseWidget) event, value);
    }

    @Override
    public void handlePrimaryUpdate(final Widget event, final Style value) {
        this.onPrimaryUpdate((BaseWidget) event, value);
    }

    @Override
    public void handlePrimary(final Widget event, final Style value) {
        this.onPrimaryEvent((BaseWidget) event, value);
    }
}
