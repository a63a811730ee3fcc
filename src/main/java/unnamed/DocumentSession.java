package unnamed;

/** The browsing state of one collection of the library (its filters, collections, results) for a document. */
public interface DocumentSession extends ControlTarget {
    /** The search text that narrows the session's results; empty for all. */
    String getSearchText();

    void setSearchText(String text);
}
