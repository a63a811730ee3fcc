package unnamed;

/** The type of the objects of the model. */
public interface ModelObjectKind {
}
