package unnamed;

/** The type of the components of the model. */
public interface ModelComponentKind {
}
