package unnamed;

/** A node below another node of a document. */
public interface ChildNode {
}
