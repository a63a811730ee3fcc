package unnamed;

/** A type of model object whose objects can be locked against changes. */
public interface Lockable {
}
