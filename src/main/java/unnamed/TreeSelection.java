package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The selected items of a tree. Changes are gathered by {@link #select} and take effect together on
 * {@link #commit}: then {@link #getSelectedItems()} holds the new list.
 */
public class TreeSelection {
    private final ObjectValue selectedItems = new ObjectValue();
    private final List<TreeItem> pending = new ArrayList<>();

    public TreeSelection() {
        selectedItems.setValue(Collections.emptyList());
    }

    /** The selected items as they were last committed: the value is an unmodifiable List of TreeItem. */
    public ObjectValue getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelected(final TreeItem item) {
        return ((List) selectedItems.getValue()).contains(item);
    }

    /** Makes the item the only selected item, from the next commit on. */
    public void select(final TreeItem item) {
        pending.clear();
        pending.add(item);
    }

    /** Makes the gathered changes the selection. */
    public void commit() {
        selectedItems.setValue(Collections.unmodifiableList(new ArrayList<>(pending)));
    }
}
