package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The look of a box of a dialog (its frame, content or a section): its padding, background and focus. */
public class BoxStyle extends DeviceContext implements StyleElement {
    private final String name;
    private final Spacing padding = new Spacing();
    private Fill background;
    private FocusPayload focusPayload;
    private FocusInfo focusInfo;

    protected BoxStyle(String name) {
        this.name = name;
    }

    public static BoxStyle create(String name) {
        return new BoxStyle(name);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The padding, changed in place. */
    public Spacing getPadding() {
        return padding;
    }

    public Fill getBackground() {
        return background;
    }

    public void setBackground(Fill background) {
        this.background = background;
    }

    /** What the box carries when it has the focus; null for none. */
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
}
