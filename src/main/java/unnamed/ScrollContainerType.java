package unnamed;

/** The type of scroll containers ({@link ScrollContainer}). */
public interface ScrollContainerType {
}
