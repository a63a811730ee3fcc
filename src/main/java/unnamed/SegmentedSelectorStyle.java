package unnamed;

/** The look of a segmented selector: a row of toggle buttons in one style, showing labels, icons or both. */
public class SegmentedSelectorStyle extends SelectorStyle {
    private ToggleButtonStyle buttonStyle;
    private boolean showLabels = true;
    private boolean showIcons;

    protected SegmentedSelectorStyle(String name) {
        super(name);
    }

    /** A segmented selector style of the name, registered with the theme builder. */
    public static SegmentedSelectorStyle create(String name, com.drarovan.flt.widget.theme.ThemeBuilder builder) {
        SegmentedSelectorStyle style = new SegmentedSelectorStyle(name);
        builder.selectorStyles().put(name, style);
        return style;
    }

    public ToggleButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(ToggleButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public boolean isShowIcons() {
        return showIcons;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }
}
