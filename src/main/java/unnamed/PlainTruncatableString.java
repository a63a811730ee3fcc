package unnamed;

/** A text that is shortened by cutting off its end. */
public class PlainTruncatableString extends TruncatableString {
    private final String mText;

    public PlainTruncatableString(String text) {
        assert Assertions.check(text != null);
        mText = text;
    }

    @Override
    public String getText(int maxChars) {
        return mText.length() <= maxChars ? mText : mText.substring(0, Math.max(0, maxChars));
    }
}
