package unnamed;

/** What edits a document's content as the user would: its clipboard. */
public interface DocumentEditor {
    ClipboardOps getClipboardOps();
}
