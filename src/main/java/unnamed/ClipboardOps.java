package unnamed;

/** What the clipboard can do with a document's current selection. */
public interface ClipboardOps {
    boolean canDuplicate();

    /** Puts a copy of the selected items next to them. */
    void duplicate();

    /** Makes the launcher slot what is copied and what is pasted after. */
    void setSource(ClipContent2 source);

    /** Copies the source's content to the clipboard. */
    void copy();

    boolean canPaste();

    /** Puts a copy of the clipboard's content after the source. */
    void paste();
}
