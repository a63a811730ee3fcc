package unnamed;

/** What a {@link FileTreeReader} reads a search index with: its format and the size of its entries' states. */
public interface IndexContext {
    SearchIndexFormat getIndexFormat();

    /** How many state values of a file entry are kept. */
    int getFileStateLayout();

    /** How many state values of a directory entry are kept. */
    int getDirectoryStateLayout();
}
