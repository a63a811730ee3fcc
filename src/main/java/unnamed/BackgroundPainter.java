package unnamed;

/** How the background of a panel of the theme is painted: with one of the theme's colors. */
public class BackgroundPainter {
    /**
     * The theme color the background is painted with, stored as given.
     */
    private final ColorSource color;

    public BackgroundPainter(ColorSource color) {
        this.color = color;
    }

    public ColorSource getColor() {
        return color;
    }
}
