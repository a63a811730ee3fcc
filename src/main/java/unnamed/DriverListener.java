package unnamed;

/**
 * Receives the events sent to a controller through its channel, e.g. "restart".
 */
public interface DriverListener {

    void onEvent(ControllerChannel channel, String event);
}
