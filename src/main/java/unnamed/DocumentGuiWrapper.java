package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The window side of an open document: its selections and the panels that show it. */
public interface DocumentGuiWrapper {
    SlotSelection getSelection();

    default SlotSelection getSlotSelection() {
        return getSelection();
    }

    /** Shows the panel in the document's window. */
    void show(PanelKind panel);

    /** The document whose selections the window shows. */
    Document getSelectionHost();
}
