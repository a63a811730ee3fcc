package unnamed;

/** What the clipboard can do with a document's current selection. */
public interface ClipboardOps {
    boolean canDuplicate();

    /** Puts a copy of the selected items next to them. */
    void duplicate();
}
