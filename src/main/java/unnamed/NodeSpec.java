package unnamed;

/** The specification of a type of node. */
public interface NodeSpec {
}
