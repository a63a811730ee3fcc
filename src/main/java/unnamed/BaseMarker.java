package unnamed;

/** Marks a type of the model. */
public interface BaseMarker {
}
