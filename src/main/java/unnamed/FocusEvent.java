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

    // A focus panel shows the primary focus while it has the keyboard focus, the secondary one otherwise.
    private FocusInfo primaryInfo;
    private FocusInfo secondaryInfo;
    private FocusPayload primaryPayload;
    private FocusPayload secondaryPayload;

    public void setPrimary(FocusInfo info, FocusPayload payload) {
        primaryInfo = info;
        primaryPayload = payload;
    }

    public void setSecondary(FocusInfo info, FocusPayload payload) {
        secondaryInfo = info;
        secondaryPayload = payload;
    }

    public FocusInfo primaryInfo() {
        return primaryInfo;
    }

    public FocusInfo secondaryInfo() {
        return secondaryInfo;
    }

    public FocusPayload primaryPayload() {
        return primaryPayload;
    }

    public FocusPayload secondaryPayload() {
        return secondaryPayload;
    }
}
