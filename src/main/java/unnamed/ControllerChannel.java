package unnamed;

/**
 * The channel over which events reach a controller's driver, e.g. "restart" from the user interface.
 */
public class ControllerChannel {

    public ControllerChannel(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setListener(final DriverListener listener) {
        this.listener = listener;
    }

    public DriverListener getListener() {
        return listener;
    }

    /** Sends the event to the listening driver; on the event thread. */
    public void send(final String event) {
        final DriverListener current = listener;
        if (current != null) {
            current.onEvent(this, event);
        }
    }

    private final String key;
    private volatile DriverListener listener;
}
