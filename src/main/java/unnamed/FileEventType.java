package unnamed;

/** File changes a walk also watches for. */
public enum FileEventType {
    CREATED,
    MODIFIED,
    DELETED
}
