package unnamed;

/** The activation could not be set up. */
public class ActivationException extends Exception {
    public ActivationException(final Throwable cause) {
        super(cause);
    }
}
