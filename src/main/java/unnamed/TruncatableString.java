package unnamed;

/**
 * A text that a display may show shortened: a controller's display or a small label asks for it with the number of
 * characters it has room for.
 */
public abstract class TruncatableString {
    public static final TruncatableString EMPTY = new PlainTruncatableString("");

    /** The text in at most the given number of characters. */
    public abstract String getText(int maxChars);

    @Override
    public String toString() {
        return getText(Integer.MAX_VALUE);
    }
}
