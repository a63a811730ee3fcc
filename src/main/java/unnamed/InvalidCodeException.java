package unnamed;

/** The activation code or host is not valid. */
public class InvalidCodeException extends Exception {
    public InvalidCodeException(final String message) {
        super(message);
    }
}
