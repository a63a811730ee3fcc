package unnamed;

/** A node of the library's content tree. */
public interface LibraryNode {
}
