package unnamed;

/**
 * Whether the count pill of a tab of the insert popup shows: while the target's label (the number of its results)
 * says something other than its subtitle (the text it shows when it has none).
 */
public class CountLabel extends BooleanSetting {
    public CountLabel(StringValueTarget label, String subtitle) {
        super(false);
        ObservableSetting.follow(label, text -> set(text != null && !text.toString().isEmpty()
                && !text.toString().equals(subtitle)));
    }
}
