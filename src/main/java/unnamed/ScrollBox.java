package unnamed;

/** Shows a part of its content, scrolled by an offset, where the content is taller than the box. */
public class ScrollBox extends Panel {
    private long scrollOffset;

    protected ScrollBox() {
    }

    public static ScrollBox wrap(Widget content) {
        final ScrollBox box = new ScrollBox();
        box.setContent(content);
        return box;
    }

    public long getScrollOffset() {
        return scrollOffset;
    }

    /** Scrolls to the offset, kept between the top and the last part of the content. */
    public void scrollTo(long offset) {
        final Widget content = getContent();
        final long max = content == null ? 0
                : Math.max(0, content.getPreferredLength(com.drarovan.base.geom.Orientation.VERTICAL) - getHeight());
        scrollOffset = Math.max(0, Math.min(max, offset));
    }
}
