package unnamed;

/**
 * A text could not be parsed; carries the position in the text where parsing failed.
 */
public class ParseError extends Exception {
    private final int position;

    public ParseError(int position, String message) {
        super(message);
        this.position = position;
    }

    public ParseError(int position, String message, Throwable cause) {
        super(message, cause);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
