package unnamed;

/** The activation file could not be written. */
public class ActivationIOException extends Exception {
    public ActivationIOException(final Throwable cause) {
        super(cause);
    }
}
