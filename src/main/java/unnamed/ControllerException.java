/*
 * An exception whose message always starts with the display name of its driver's definition, and
 * which keeps the driver it concerns.
 */
package unnamed;

/**
 * A failure of a controller's driver itself (ports, connection), as opposed to a wrong use of the API.
 */
public class ControllerException extends ParameterException {

    public ControllerException(final ControlSurfaceDriver driver, final String message) {
        super(describe(driver) + message);
        this.driver = driver;
    }

    public ControllerException(final ControlSurfaceDriver driver, final Throwable cause) {
        // The cause must not be null, since its message is read to build this exception's own.
        super(describe(driver) + cause.getMessage(), cause);
        this.driver = driver;
    }

    public ControllerException(final ControlSurfaceDriver driver, final String message, final Throwable cause) {
        super(describe(driver) + message, cause);
        this.driver = driver;
    }

    public ControlSurfaceDriver getDriver() {
        return driver;
    }

    /**
     * Builds the prefix of every constructor's message. A driver named "Pad" and a message "no
     * port" give "Pad: no port". The driver must not be null.
     */
    private static String describe(final ControlSurfaceDriver driver) {
        return driver.getDefinition().getDisplayName() + ": ";
    }

    private final ControlSurfaceDriver driver;
}
