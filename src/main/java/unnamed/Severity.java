package unnamed;

/**
 * How grave a reported problem is: a failed check of a module's generated code is {@link #MAJOR}; a crash
 * of a controller driver is an {@link #ERROR}.
 */
public enum Severity {
    MAJOR,
    ERROR
}
