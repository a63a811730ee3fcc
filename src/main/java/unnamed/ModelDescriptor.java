package unnamed;

/** Describes a type of model objects: its model type, and the properties its objects hold their parts in. */
public interface ModelDescriptor extends TypeDescriptor {
}
