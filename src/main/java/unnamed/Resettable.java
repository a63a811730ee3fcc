package unnamed;

/** A type of model object whose objects can be reset to their defaults. */
public interface Resettable {
}
