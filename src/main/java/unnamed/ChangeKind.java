package unnamed;

/** What changed in a part of the document. */
public enum ChangeKind {
    NOTE_DATA, TIMING
}
