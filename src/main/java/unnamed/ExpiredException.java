package unnamed;

/** The licence or trial has expired. */
public class ExpiredException extends ServiceException {
    public ExpiredException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
