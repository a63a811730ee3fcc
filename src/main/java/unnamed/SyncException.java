package unnamed;

/** The activation could not be synchronized with the server. */
public class SyncException extends Exception {
    public SyncException(final Throwable cause) {
        super(cause);
    }
}
