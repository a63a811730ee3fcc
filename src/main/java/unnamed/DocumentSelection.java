package unnamed;

/** The selection of a document's window: what is selected, and showing an object there. */
public interface DocumentSelection {
    /**
     * The model of what is selected in the document's window.
     */
    ItemSelectionModel getSelectionModel();

    /** Scrolls the window to the object (e.g. a launcher slot) and shows it. */
    void reveal(Object object);
}
