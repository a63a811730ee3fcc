package unnamed;

/** A type of model object whose objects carry a name. */
public interface Nameable {
}
