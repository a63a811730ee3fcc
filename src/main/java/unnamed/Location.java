package unnamed;

/** Where something is in a clip's notes. */
public interface Location {
}
