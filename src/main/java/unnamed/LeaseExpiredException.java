package unnamed;

/** The offline lease has expired. */
public class LeaseExpiredException extends Exception {
    public LeaseExpiredException(final String message) {
        super(message);
    }
}
