package unnamed;

import com.drarovan.flt.widget.theme.ThemeModel;
import com.drarovan.ramona.core.DeviceContext;

/**
 * The look of a dialog of the theme, known by name: its frame box and content box, background, focus, the styles
 * of its texts and of its buttons.
 */
public class DialogStyle extends DeviceContext implements StyleElement, DialogStyleRef {
    private final String name;
    private final BoxStyle frameBox;
    private final BoxStyle contentBox;
    private TextStyle titleTextStyle;
    private TextStyle regularTextStyle;
    private FontStyle boldTextStyle;
    private ButtonStyle buttonStyle;
    private Fill background;
    private FocusPayload focusPayload;
    private FocusInfo focusInfo;
    private FocusInfo alternateFocusInfo;

    protected DialogStyle(String name) {
        this.name = name;
        frameBox = BoxStyle.create(name + " Frame");
        contentBox = BoxStyle.create(name + " Content");
    }

    /** A dialog style of the name for the theme; the style set changes its parts. */
    public static DialogStyle create(String name, ThemeModel theme) {
        if (theme == null) {
            throw new IllegalArgumentException("The dialog style " + name + " is made in a theme");
        }
        return new DialogStyle(name);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The box around the whole dialog, changed in place. */
    public BoxStyle getFrameBox() {
        return frameBox;
    }

    /** The box of the dialog's content, changed in place. */
    public BoxStyle getContentBox() {
        return contentBox;
    }

    public TextStyle getTitleTextStyle() {
        return titleTextStyle;
    }

    public void setTitleTextStyle(TextStyle style) {
        titleTextStyle = style;
    }

    public TextStyle getRegularTextStyle() {
        return regularTextStyle;
    }

    public void setRegularTextStyle(TextStyle style) {
        regularTextStyle = style;
    }

    public FontStyle getBoldTextStyle() {
        return boldTextStyle;
    }

    public void setBoldTextStyle(FontStyle style) {
        boldTextStyle = style;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(ButtonStyle style) {
        buttonStyle = style;
    }

    /** What the dialog is painted with; null for the window's background. */
    public Fill getBackground() {
        return background;
    }

    public void setBackground(Fill background) {
        this.background = background;
    }

    public FocusPayload getFocusPayload() {
        return focusPayload;
    }

    public void setFocusPayload(FocusPayload focusPayload) {
        this.focusPayload = focusPayload;
    }

    public FocusInfo getFocusInfo() {
        return focusInfo;
    }

    public void setFocusInfo(FocusInfo focusInfo) {
        this.focusInfo = focusInfo;
    }

    /** How the dialog shows the focus where the normal focus would not be seen. */
    public FocusInfo getAlternateFocusInfo() {
        return alternateFocusInfo;
    }

    public void setAlternateFocusInfo(FocusInfo focusInfo) {
        alternateFocusInfo = focusInfo;
    }
}
