package unnamed;

/** Marks a type as a list. */
public interface ListMarker {
}
