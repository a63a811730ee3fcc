package unnamed;

/** The server rejected the request. */
public class ServerRejectedException extends ServiceException {
    public ServerRejectedException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
