package unnamed;

/** How severe a failed check of a module's generated code is. */
public enum FlagSeverity {
    MAJOR
}
