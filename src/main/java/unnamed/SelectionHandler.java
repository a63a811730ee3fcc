/*
 * Ignores every selection unless the app config is enabled and Shift is held. In that case it
 * passes the clicked clip item to its slot group's handler.
 */
package unnamed;

public class SelectionHandler extends EditorChannelSelectionHandle {

    public SelectionHandler() {
        super(null);
    }

    @Override
    public void handleSelection(Node2 clipListItem, boolean isShiftDown, boolean fromSelection) {
        if (!AppConfig.isEnabled()) {
            return;
        }
        if (isShiftDown) {
            ClipItem item = (ClipItem)clipListItem.getItem();
            // Nodes without an item are skipped; the cast assumes the item is a ClipItem.
            if (item != null) {
                SlotGroup group = item.getSlot();
                group.getHandler().handleSelection( (ClipSlot3) item);
            }
        }
    }
}
