package unnamed;

/** What is known about a type of node. */
public interface NodeMeta {
}
