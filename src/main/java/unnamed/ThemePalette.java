package unnamed;

/** The main colors of a theme that its parts are built from: the control panel, the timeline and the outline. */
public class ThemePalette {
    private final Style controlPanelColor;
    private final Style timelineColor;
    private final FocusInfo outline;

    public ThemePalette(Style controlPanelColor, Style timelineColor, FocusInfo outline) {
        this.controlPanelColor = controlPanelColor;
        this.timelineColor = timelineColor;
        this.outline = outline;
    }

    public Style getControlPanelColor() {
        return controlPanelColor;
    }

    public Style getTimelineColor() {
        return timelineColor;
    }

    /** How a focused part of the theme is outlined. */
    public FocusInfo getOutline() {
        return outline;
    }
}
