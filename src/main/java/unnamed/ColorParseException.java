package unnamed;

/** Thrown when a text is no colour. */
public class ColorParseException extends IllegalArgumentException {
    public ColorParseException(String message) {
        super(message);
    }
}
