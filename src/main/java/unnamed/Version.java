package unnamed;

/** How severe a failed check of a module's generated code is (the theme module's name for it). */
public enum Version {
    MAJOR
}
