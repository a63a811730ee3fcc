package unnamed;

/**
 * Takes files dropped on the items of a widget: the item under the pointer is found by {@link #pickAt}, and, when
 * the target selects what it is dragged over, it becomes the selected item, so that a drop acts on it.
 */
public abstract class ItemDropTarget<T extends TreeItem> {
    private final TreeSelection selection;
    private final boolean selectItemUnderPointer;

    protected ItemDropTarget(final TreeSelection selection, final boolean selectItemUnderPointer) {
        this.selection = selection;
        this.selectItemUnderPointer = selectItemUnderPointer;
    }

    /** The item at the point (in the widget's coordinates), or null where there is none. */
    protected abstract T pickAt(double x, double y);

    /** Whether the content may be dropped: only files, as a {@link FileClipboardContent} holding something. */
    protected boolean canAccept(final ClipboardContent clipboard) {
        return clipboard instanceof FileClipboardContent && !clipboard.isEmpty();
    }

    /** Acts on the files dropped. */
    protected abstract void drop(FileClipboardContent content);

    /** The content is dragged over the point: answers whether it may be dropped there. */
    public boolean dragOver(final double x, final double y, final ClipboardContent content) {
        final T item = pickAt(x, y);
        if (item != null && selectItemUnderPointer && !selection.isSelected(item)) {
            selection.select(item);
            selection.commit();
        }
        return canAccept(content);
    }

    /** The content is dropped at the point: answers whether it was taken. */
    public boolean drop(final double x, final double y, final ClipboardContent content) {
        if (!dragOver(x, y, content)) {
            return false;
        }
        drop((FileClipboardContent) content);
        return true;
    }
}
