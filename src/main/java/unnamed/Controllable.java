package unnamed;

/** A part the user can control from a controller or a view. */
public interface Controllable {
}
