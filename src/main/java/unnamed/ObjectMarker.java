package unnamed;

/** Marks a type of object of the model. */
public interface ObjectMarker {
}
