package unnamed;

/**
 * Text helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Parses a decimal integer.
     *
     * @throws ParseError if the text is not an integer
     */
    /** The text in double quotes, with quotes and backslashes in it escaped. */
    /** Splits the text at each occurrence of the separator (taken literally); empty parts are kept. */
    public static String[] split(String text, String separator) {
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }

    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The text of a string in double quotes, without the quotes and escapes; other text as it is. */
    public static String unquote(String text) {
        if (text.length() < 2 || !text.startsWith("\"") || !text.endsWith("\"")) {
            return text;
        }
        final StringBuilder result = new StringBuilder();
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() - 1) {
                c = text.charAt(++i);
            }
            result.append(c);
        }
        return result.toString();
    }

    public static int parseInt(String text) throws ParseError {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ParseError(0, "Not an integer: \"" + text + "\"", e);
        }
    }
}
