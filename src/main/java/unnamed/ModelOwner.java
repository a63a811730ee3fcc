package unnamed;

/** Something that owns a part of the model. */
public interface ModelOwner {
}
