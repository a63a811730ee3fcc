package unnamed;

/**
 * Thrown when an extension cannot be loaded or its definition is not valid.
 */
public class ExtensionException extends Exception {

    public ExtensionException(final String message) {
        super(message);
    }

    public ExtensionException(final String message, final Throwable cause) {
        super(message + ": " + cause, cause);
    }

    public ExtensionException(final Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
