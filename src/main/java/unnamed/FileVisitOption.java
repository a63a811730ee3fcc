/*
 * The single option a file visit may take: following symbolic links.
 */
package unnamed;

public enum FileVisitOption {
    FOLLOW_SYMLINKS
}
