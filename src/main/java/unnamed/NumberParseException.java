package unnamed;

/**
 * Thrown by {@link NumberParser} when a text is not a number.
 */
public class NumberParseException extends Exception {
    public NumberParseException(String message) {
        super(message);
    }
}
