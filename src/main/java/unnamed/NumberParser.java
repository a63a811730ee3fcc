/*
 * Wraps the JDK parsers so that bad text surfaces as a checked NumberParseException naming the
 * text, rather than an unchecked NumberFormatException.
 */
package unnamed;

/**
 * Parses numbers from text, failing with a checked {@link NumberParseException}.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String text) throws NumberParseException {
        try {
            // Integer.parseInt rejects null with NumberFormatException too, so null text also
            // fails here.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberParseException("Not an integer: \"" + text + "\"");
        }
    }

    public static double parseDouble(String text) throws NumberParseException {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new NumberParseException("Not a number: \"" + text + "\"");
        }
    }
}
