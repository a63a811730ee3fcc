package unnamed;

/** The look of a border, a style of the theme. */
public class BorderStyle extends Style {
    public BorderStyle(String name, Object value) {
        super(name, value);
    }
}
