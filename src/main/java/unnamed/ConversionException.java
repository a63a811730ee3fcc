package unnamed;

/**
 * Thrown when a text cannot be converted, e.g. a hex string into MIDI data.
 */
public class ConversionException extends Exception {

    public ConversionException(final String message) {
        super(message);
    }
}
