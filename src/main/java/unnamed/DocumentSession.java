package unnamed;

/** The browsing state of one collection of the library (its filters, collections, results) for a document. */
public interface DocumentSession extends ControlTarget {
}
