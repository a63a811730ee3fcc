package unnamed;

/** A handle by which an object is reached. */
public interface Handle {
}
