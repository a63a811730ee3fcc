package unnamed;

/** Where a description is shown. */
public enum DescriptionType {
    /** The status line of the window. */
    STATUS
}
