/*
 * Drop target over a tree that picks items by position, accepts content only when the host has a
 * drop handler that allows the current selection, and passes drops to that handler together with
 * the selected items.
 */
package unnamed;

public class TreeDropTarget extends ItemDropTarget<TreeItem> {
    private final TreeWidget host;
    
    public TreeDropTarget(TreeWidget host) {
        super(host.getSelection(), true);
        this.host = host;
    }
    
    @Override
    protected TreeItem pickAt(double x, double y) {
        return host.itemAt(x, y);
    }
    
    @Override
    protected boolean canAccept(ClipboardContent clipboard) {
        final TreeDropHandler fileHandler = host.getDropHandler();
        if (fileHandler == null || !fileHandler.canDrop(host.getSelection().getSelectedItems().getValue())) {
            return false;
        }
        // The handler check runs first, so the parent's own acceptance test is reached only when a
        // handler exists and allows the selection.
        return super.canAccept(clipboard);
    }
    
    @Override
    protected void drop(FileClipboardContent event) {
        host.getDropHandler().drop(host.getSelection().getSelectedItems().getValue(), event);
    }
}
