package unnamed;

/** A container whose content scrolls across, down, or both when it is larger than the pane. */
public class ScrollPane extends Panel implements ScrollContainer {
    private boolean horizontalScroll = true;
    private boolean verticalScroll = true;

    public static ScrollPane create(Widget content) {
        final ScrollPane pane = new ScrollPane();
        pane.setContent(content);
        return pane;
    }

    protected ScrollPane() {
    }

    public boolean isHorizontalScroll() {
        return horizontalScroll;
    }

    public void setHorizontalScroll(boolean horizontalScroll) {
        this.horizontalScroll = horizontalScroll;
    }

    public boolean isVerticalScroll() {
        return verticalScroll;
    }

    public void setVerticalScroll(boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
    }

    /** The pane may be smaller than its content along the directions it scrolls. */
    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        final boolean scrolls = orientation.isHorizontal() ? horizontalScroll : verticalScroll;
        return scrolls ? 0 : super.getMinimumLength(orientation);
    }
}
