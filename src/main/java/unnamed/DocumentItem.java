package unnamed;

/** An item of a document shown in a browser. */
public interface DocumentItem {
}
