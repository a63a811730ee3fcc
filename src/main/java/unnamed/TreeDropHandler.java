package unnamed;

import java.util.List;

/** What a tree does with things dropped on it: files from outside, or its own items moved onto an item. */
public interface TreeDropHandler {
    /** Whether something may be dropped while these items (the tree's selected items) are selected. */
    boolean canDrop(Object selectedItems);

    /** Takes files dropped on the tree while these items are selected. */
    void drop(Object selectedItems, FileClipboardContent content);

    /** Moves the tree's dragged items (their data) onto the target item. */
    void dropOnto(List draggedItems, TreeItem target);
}
