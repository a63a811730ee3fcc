package unnamed;

/** A type of widget whose objects show a view of the model. */
public interface Viewable {
}
