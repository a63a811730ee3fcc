package unnamed;

/** A type of model object whose objects are shown (displayed) in the user interface. */
public interface Displayable {
}
