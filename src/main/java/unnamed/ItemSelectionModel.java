package unnamed;

import java.util.Collection;

/** The selected items of a document's window. */
public interface ItemSelectionModel {
    /** Makes the item the selection. */
    void select(Object item);

    Collection getSelectedItems();
}
