package unnamed;

/** The type of the elements of the model. */
public interface ModelElementKind {
}
