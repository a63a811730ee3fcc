package unnamed;

/** The activation state could not be read or written. */
public class StateIOException extends RuntimeException {
    public StateIOException(final Throwable cause) {
        super(cause);
    }
}
