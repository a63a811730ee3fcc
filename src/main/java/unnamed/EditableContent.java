package unnamed;

/** Content the user can edit as text (the code of a device), unless it is locked. */
public interface EditableContent {
    boolean isEditable();

    /** The text of the content, as a value an editor shows and sets. */
    StringValueTarget createView();
}
