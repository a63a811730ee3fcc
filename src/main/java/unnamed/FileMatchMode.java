package unnamed;

/** How far the files of a directory match a visitor's path. */
public enum FileMatchMode {
    MATCHES_NO_FILES_IN_DIRECTORY,
    MATCHES_SOME_FILES_IN_DIRECTORY,
    MATCHES_ALL_FILES_IN_DIRECTORY
}
