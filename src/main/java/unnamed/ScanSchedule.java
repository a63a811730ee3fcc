package unnamed;

/** When a cached scanner writes its cache back to disk. */
public enum ScanSchedule {
    /** After each scan. */
    DEFAULT,
    /** After each file read. */
    EACH_FILE
}
