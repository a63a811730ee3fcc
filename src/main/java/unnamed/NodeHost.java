package unnamed;

/** What holds the nodes of a view document: gives the root node the view shows. */
public interface NodeHost {
    ResultNode getRootNode();
}
