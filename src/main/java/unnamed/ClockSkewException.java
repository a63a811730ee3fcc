package unnamed;

/** The computer's clock differs too much from the server's. */
public class ClockSkewException extends Exception {
    public ClockSkewException(final String message) {
        super(message);
    }
}
