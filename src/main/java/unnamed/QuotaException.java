package unnamed;

/** No more activations or sessions are left. */
public class QuotaException extends ServiceException {
    public QuotaException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
