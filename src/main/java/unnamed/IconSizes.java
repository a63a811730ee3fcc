package unnamed;

/** The sizes of icons in the user interface. */
public final class IconSizes {
    /** An icon on a button. */
    public static final SizeSpec BUTTON = SizeSpec.of(24);
    /** The icon of an alert. */
    public static final SizeSpec ALERT = SizeSpec.of(48);

    private IconSizes() {
    }
}
