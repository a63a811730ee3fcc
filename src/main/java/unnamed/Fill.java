package unnamed;

/** A fill of a theme: an area painted in the color of a style. */
public class Fill implements Background {
    private final Style style;

    public Fill(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    /** The color the area is painted in. */
    public Object getColor() {
        return style == null ? null : style.getValue();
    }

    @Override
    public String toString() {
        return "Fill[" + style + "]";
    }
}
