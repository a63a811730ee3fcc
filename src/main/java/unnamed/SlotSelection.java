package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * The selection of launcher slots in a document's window: a selection is made with {@link #select} and takes effect
 * with {@link #apply}.
 */
public interface SlotSelection {
    /** The slot selected now (its value), telling of each change. */
    ObservableValue getSelectedValue();

    void select(ClipSlot3 slot);

    /** Makes the slots chosen with {@link #select} the selection. */
    void apply();

    default void commit() {
        apply();
    }

    Document getDocument();

    /** The clipboard acting on the selection. */
    ClipboardOps getClipboard();
}
