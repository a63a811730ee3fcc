package unnamed;

/** A container whose content scrolls when it is larger than the container. */
public interface ScrollContainer extends ContainerWidget {
}
