package unnamed;

/** A node of a view document's tree (the root of a command bar view). */
public interface ResultNode {
}
