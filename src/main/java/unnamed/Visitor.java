package unnamed;

/** A visitor handed to {@code accept} of a node; each kind of node casts it to its own visitor type. */
public interface Visitor {
}
