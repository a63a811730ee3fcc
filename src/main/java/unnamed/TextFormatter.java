package unnamed;

/** Makes the text shown to the user from a description: a localization key is replaced by its text. */
public class TextFormatter {
    public static final TextFormatter DEFAULT = new TextFormatter();

    /** The text of the description, or null for none. */
    public String format(Object description) {
        return formatWithOption(description, false);
    }

    /** The text of the description, or null for none; with the option, its first letter is made upper case. */
    public String formatWithOption(Object description, boolean capitalize) {
        if (description == null) {
            return null;
        }
        String text = FocusContext.get(description.toString());
        if (capitalize && !text.isEmpty()) {
            text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
        }
        return text;
    }
}
