package unnamed;

/** Marks a type as an item of a list. */
public interface ItemMarker {
}
