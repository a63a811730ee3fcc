package unnamed;

/** How severe a failed check of a library module's generated code is. */
public enum VersionLevel {
    MAJOR
}
