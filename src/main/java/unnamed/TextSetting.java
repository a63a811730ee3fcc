package unnamed;

/** A text that labels show and follow (a title, a count, a name). */
public class TextSetting extends ObservableSetting<String> implements StringValueTarget {
    public TextSetting(String text) {
        super(text);
    }

    @Override
    public void setValue(String value) {
        set(value);
    }
}
