package unnamed;

/** What the document's window shows: the clips on the arranger's timeline, or the mixer. */
public enum ViewMode {
    CLIPS,
    MIX
}
