package unnamed;

/** A document open in the program, shown in its windows. */
public interface Document {
    /** Shows the document again, as after a change of the texts it shows. */
    void refresh();

    /** The drag in progress in the document's windows, or null when there is none. */
    default com.drarovan.windowing_system.DragState getDragState() {
        return null;
    }
}
