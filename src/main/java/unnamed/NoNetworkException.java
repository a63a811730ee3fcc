package unnamed;

/** There is no network connection. */
public class NoNetworkException extends Exception {
    public NoNetworkException(final String message) {
        super(message);
    }
}
