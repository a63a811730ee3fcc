package unnamed;

/** A session could not be created. */
public class SessionException extends Exception {
    public SessionException(final Throwable cause) {
        super(cause);
    }
}
