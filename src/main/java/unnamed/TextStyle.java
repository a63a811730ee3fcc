/*
 * Holds the look of a text under a name: a font and a color style, all three set once through
 * create and never changed after, since the fields are final; getName and getFont answer for the
 * interfaces it implements.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The look of a text: its font and the style of its color. */
public class TextStyle extends DeviceContext implements StyleElement, FontStyle, TextStyleRef {
    private final String name;
    private final Font font;
    private final Style color;

    protected TextStyle(String name, Font font, Style color) {
        this.name = name;
        this.font = font;
        this.color = color;
    }

    public static TextStyle create(String name, Font font, Style color) {
        return new TextStyle(name, font, color);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Font getFont() {
        return font;
    }

    public Style getColor() {
        return color;
    }
}
