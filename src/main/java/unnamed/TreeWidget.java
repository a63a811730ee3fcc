package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A widget that shows items of a tree as rows, one below the other, with a selection. Items can be dragged onto
 * other items (the drop handler moves them) and files dropped on the tree. When the current item changes, the
 * tree scrolls it into view before its next paint.
 */
public class TreeWidget extends Panel {
    /** The height of a row in points. */
    public static final long ROW_HEIGHT = 20L;

    /**
     * Row i lies at i * ROW_HEIGHT points from the top of the content.
     */
    private final List<TreeItem> items = new ArrayList<>();
    private final TreeSelection selection = new TreeSelection();
    /**
     * Holds the items' data (getData), not the TreeItems themselves.
     */
    private final List draggedItems = new ArrayList();
    private final PaintObserver paintListener = new PaintListener(this);
    private final CountSource itemCounter = new ItemCounter(this);
    private TreeDropHandler dropHandler;
    private TreeItem itemToReveal;
    private long scrollOffset;

    public TreeWidget() {
    }

    /** Shows the items as the rows of the tree, in order (the rows of open branches flattened). */
    public void setItems(final List<? extends TreeItem> rows) {
        items.clear();
        items.addAll(rows);
        // Keeps the last row at the bottom edge. 10 rows (200 points) in a 150-point view allow an
        // offset of at most 50. When all rows fit, the limit is negative and 0 wins.
        scrollOffset = Math.max(0L, Math.min(scrollOffset, items.size() * ROW_HEIGHT - getHeight()));
        refresh();
    }

    public int getItemCount() {
        return items.size();
    }

    /** Told before each paint of the window the tree is in. */
    public PaintObserver getPaintListener() {
        return paintListener;
    }

    /** Counts the rows of the tree, whatever the length of its view. */
    public CountSource getItemCounter() {
        return itemCounter;
    }

    /** The item of the row at the point (in the tree's coordinates), or null if there is no row there. */
    public TreeItem itemAt(final double x, final double y) {
        if (x < 0 || x >= getWidth() || y < 0) {
            return null;
        }
        // The scroll is added first, so y 35 at offset 50 gives floor(85 / 20) = row 4.
        final long row = (long) Math.floor((y + scrollOffset) / ROW_HEIGHT);
        return row < items.size() ? items.get((int) row) : null;
    }

    /** How far the rows are scrolled up, in points. */
    public long getScrollOffset() {
        return scrollOffset;
    }

    public TreeSelection getSelection() {
        return selection;
    }

    public TreeDropHandler getDropHandler() {
        return dropHandler;
    }

    public void setDropHandler(final TreeDropHandler dropHandler) {
        this.dropHandler = dropHandler;
    }

    /** The data of the items being dragged, empty when no drag is going on. */
    public List getDraggedItems() {
        return Collections.unmodifiableList(draggedItems);
    }

    /** Starts dragging the selected items. */
    public void startDrag() {
        draggedItems.clear();
        for (final Object item : (List) selection.getSelectedItems().getValue()) {
            draggedItems.add(((TreeItem) item).getData());
        }
    }

    /** Whether nothing may be dropped on the target: the tree has no drop handler, or it refuses the dragged items. */
    public boolean isDropBlocked(final TreeItem target) {
        return dropHandler == null || !dropHandler.canDrop(draggedItems);
    }

    /** Moves the dragged items onto the target and ends the drag. */
    public void dropOnto(final TreeItem target) {
        if (isDropBlocked(target)) {
            return;
        }
        // Copied and cleared first, so the drag has ended when the handler runs and a new drag
        // cannot change its list.
        final List dropped = new ArrayList(draggedItems);
        draggedItems.clear();
        dropHandler.dropOnto(dropped, target);
    }

    /** Told when the current item changed: the new one is scrolled into view before the next paint. */
    public void itemChanged(final TreeItem oldItem, final TreeItem newItem) {
        // Making the same item current again scrolls nothing.
        if (newItem != oldItem) {
            itemToReveal = newItem;
            refresh();
        }
    }

    /** Scrolls the item made current since the last paint into view. */
    public void prepareForPaint() {
        if (itemToReveal == null) {
            return;
        }
        final int row = items.indexOf(itemToReveal);
        // Cleared before the lookup, so an item no longer among the rows is not looked for again
        // at the next paint.
        itemToReveal = null;
        if (row < 0) {
            return;
        }
        // Scrolls as little as needed: row 12 (top 240) in a 100-point view at offset 0 moves the
        // offset to 160.
        final long top = row * ROW_HEIGHT;
        if (top < scrollOffset) {
            scrollOffset = top;
        } else if (top + ROW_HEIGHT > scrollOffset + getHeight()) {
            scrollOffset = Math.max(0L, top + ROW_HEIGHT - getHeight());
        }
    }
}
