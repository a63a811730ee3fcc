package unnamed;

/** A reference to the state that a snapshot starts from. */
public interface StateRef {
}
