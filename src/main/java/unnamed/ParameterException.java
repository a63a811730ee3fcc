package unnamed;

/**
 * Thrown when an extension calls the API with an argument or at a time that is not allowed.
 */
public class ParameterException extends RuntimeException {

    public ParameterException(final String message) {
        super(message);
    }

    public ParameterException(final Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public ParameterException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
