package unnamed;

/** A box around one widget: margins, a background, a place in the focus order, and a height limit. */
public class PaddedBox extends Panel {
    private FocusTarget focusTarget;
    private boolean fillsHeight;
    private boolean heightLimited;
    private HeightLimit heightLimit;

    protected PaddedBox() {
    }

    /** The content with margins left, right, top and bottom. */
    public static PaddedBox wrap(Widget content, int left, int right, int top, int bottom) {
        final PaddedBox box = new PaddedBox();
        box.setContent(content);
        box.setMargins(left, top, right, bottom);
        return box;
    }

    /** The content with the same margin on every side. */
    public static PaddedBox wrapUniform(Widget content, int margin) {
        return wrap(content, margin, margin, margin, margin);
    }

    public void setBackground(FocusPayload background) {
        setFocusPayload(background);
    }

    public FocusTarget getFocusTarget() {
        return focusTarget;
    }

    public void setFocusTarget(FocusTarget focusTarget) {
        this.focusTarget = focusTarget;
    }

    public boolean isFillsHeight() {
        return fillsHeight;
    }

    public void setFillsHeight(boolean fillsHeight) {
        this.fillsHeight = fillsHeight;
    }

    public boolean isHeightLimited() {
        return heightLimited;
    }

    public void setHeightLimited(boolean heightLimited) {
        this.heightLimited = heightLimited;
    }

    public HeightLimit getHeightLimit() {
        return heightLimit;
    }

    public void setHeightLimit(HeightLimit heightLimit) {
        this.heightLimit = heightLimit;
    }

    /** A limited box asks for no more than its limit. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        final long length = super.getPreferredLength(orientation);
        if (!orientation.isHorizontal() && heightLimited && heightLimit != null) {
            return Math.min(length, heightLimit.getMaximum());
        }
        return length;
    }
}
