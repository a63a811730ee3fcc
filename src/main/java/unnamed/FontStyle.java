package unnamed;

/** A style that gives text its font. */
public interface FontStyle {
    /**
     * The font that text in this style is drawn with.
     */
    Font getFont();
}
