package unnamed;

/** A document open in the program, shown in its windows. */
public interface Document {
    /** Shows the document again, as after a change of the texts it shows. */
    void refresh();
}
