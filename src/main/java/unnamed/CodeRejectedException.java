package unnamed;

/** The activation code was rejected. */
public class CodeRejectedException extends Exception {
    public CodeRejectedException(final String message) {
        super(message);
    }
}
