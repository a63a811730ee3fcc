package unnamed;

/** What describes the type of a view. */
public interface ViewDescriptor {
}
