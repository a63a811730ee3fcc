package unnamed;

/** The sizes of text in the user interface. */
public final class TextSizes {
    private static final SizeSpec STANDARD = SizeSpec.of(13);

    private TextSizes() {
    }

    /** The height of a line of standard text. */
    public static SizeSpec standard() {
        return STANDARD;
    }
}
