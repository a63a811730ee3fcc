package unnamed;

/** The check box that switches a file format of an export on or off. */
public class FormatCheckbox extends OptionCheckbox {
    protected FormatCheckbox(BooleanValue2 value) {
        super(value);
    }

    /**
     * Same as the protected constructor, which subclasses still reach.
     */
    public static FormatCheckbox of(BooleanValue2 value) {
        return new FormatCheckbox(value);
    }
}
