package unnamed;

/** A reference to the core of a parameter: the object the engine sees. */
public interface CoreRef {
}
