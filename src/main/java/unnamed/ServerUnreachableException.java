package unnamed;

/** The server could not be reached. */
public class ServerUnreachableException extends ServiceException {
    public ServerUnreachableException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
