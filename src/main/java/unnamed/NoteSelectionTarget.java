package unnamed;

/** Selected notes, of the clip or track that owns them. */
public interface NoteSelectionTarget extends SelectionTarget {
   SelectionOwner getSelectionOwner();
}
