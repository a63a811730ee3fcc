package unnamed;

/** A container whose content scrolls when it is larger than the container. */
public interface ScrollContainer extends ContainerWidget {
    /** A container of the content that scrolls it across and/or down. */
    static ScrollContainer create(final Widget content, final boolean horizontal, final boolean vertical) {
        final ScrollPane pane = ScrollPane.create(content);
        pane.setHorizontalScroll(horizontal);
        pane.setVerticalScroll(vertical);
        return pane;
    }
}
