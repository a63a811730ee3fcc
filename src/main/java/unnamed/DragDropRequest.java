/*
 * Holds a file entry, a copy flag and a source handle that can be set later; the constructor
 * checks the entry only while assertions are on.
 */
package unnamed;

class DragDropRequest {
    final FileEntry uri;
    final boolean isCopy;
    SourceHandle sourceHandle;
    /**
     * Reads the assertion status of BaseControlSurface, not of this class.
     */
    private static final boolean assertionsOff = !BaseControlSurface.class
            .desiredAssertionStatus();

    public DragDropRequest(final FileEntry uri, final boolean isCopy) {
        if (!assertionsOff && !Invariants.isTertiaryGranted(uri != null)) {
            throw new AssertionError();
        }
        this.uri = uri;
        this.isCopy = isCopy;
    }
}
