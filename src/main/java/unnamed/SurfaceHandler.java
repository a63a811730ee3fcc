package unnamed;

/**
 * Handles the notifications of a remote control surface; called on the connection's reader thread.
 */
public interface SurfaceHandler {

    /**
     * Calls come on the reader thread, so a blocking handler delays later notifications.
     */
    void valueChanged(int control, double value);

    void pressed(int control);

    void released(int control);
}
