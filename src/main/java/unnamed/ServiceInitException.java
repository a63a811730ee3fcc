package unnamed;

/** The activation service could not be created. */
public class ServiceInitException extends Exception {
    public ServiceInitException(final String message) {
        super(message);
    }
}
