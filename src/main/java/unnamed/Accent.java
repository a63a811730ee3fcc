package unnamed;

/** The look of a popup's header: the size of its buttons, in points, and the accent color they are painted with. */
public class Accent extends SizeSpec {
    /** The size of the header's buttons. */
    public static final int BUTTON_SIZE = 22;

    private final Color color;

    public Accent(Color color) {
        super(BUTTON_SIZE);
        this.color = color;
    }

    /** The accent color, or null for the theme's. */
    public Color getColor() {
        return color;
    }
}
