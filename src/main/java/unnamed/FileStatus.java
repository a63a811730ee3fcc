package unnamed;

/** Whether the file of a document is where the document expects it. */
public enum FileStatus {
    FOUND,
    MISSING
}
