package unnamed;

/**
 * A request to the activation server failed. The server's error code is kept; the
 * subclasses stand for the codes that the callers handle on their own.
 */
public class ServiceException extends Exception {
    private final int errorCode;

    public ServiceException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
