package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/**
 * A focus of a theme part, known by name (as "Control Panel"), with the color it is shown in. The value of the
 * focus is what it is on: its color unless set otherwise.
 */
public class FocusEvent {
    private final String name;
    private final Theme theme;
    private Style color;
    private Object value;

    protected FocusEvent(String name, Theme theme) {
        this.name = name;
        this.theme = theme;
    }

    public static FocusEvent create(String name, Theme theme) {
        return new FocusEvent(name, theme);
    }

    public String getName() {
        return name;
    }

    public Theme getTheme() {
        return theme;
    }

    public Style getColor() {
        return color;
    }

    public void setColor(Style color) {
        this.color = color;
    }

    public Object getValue() {
        return value != null ? value : color;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
