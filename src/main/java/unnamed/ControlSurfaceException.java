/*
 * An unchecked exception with a message that may also carry the control surface it concerns, and a
 * cause whose message it repeats.
 */
package unnamed;

/**
 * Thrown to an extension when the program cannot do what it asked for.
 */
public class ControlSurfaceException extends RuntimeException {

    public ControlSurfaceException(final String message) {
        super(message);
        // Only this constructor leaves the control surface null.
        this.controlSurface = null;
    }

    public ControlSurfaceException(final ControlSurface controlSurface, final String message, final Throwable cause) {
        // The cause must not be null, since its message is read. A message "Cannot open" with a
        // cause "port busy" gives "Cannot open: port busy".
        super(message + ": " + cause.getMessage(), cause);
        this.controlSurface = controlSurface;
    }

    public ControlSurfaceException(final ControlSurface controlSurface, final Throwable cause) {
        super(cause.getMessage(), cause);
        this.controlSurface = controlSurface;
    }

    public ControlSurface getControlSurface() {
        return controlSurface;
    }

    private final ControlSurface controlSurface;
}
