package unnamed;

/** The server does not know the code or could not be asked. */
public class UnknownCodeException extends ServiceException {
    public UnknownCodeException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
