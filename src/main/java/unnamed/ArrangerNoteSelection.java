/*
 * Keeps one shared selection of arranger notes, a note event selection typed below the base note
 * selection type and created on first request.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ArrangerNoteSelection extends NoteEventSelectionBase {
   public static final SelectionType arrangerNoteSelection = new SelectionType("arranger_note_selection", NoteEventSelectionBase.noteSelection);
   private static ArrangerNoteSelection instance;

   public static ArrangerNoteSelection getInstance() {
      if (instance == null) {
         instance = new ArrangerNoteSelection(AppContext.getInstance().getSelectionKinds().getArrangerNoteSelectionKind());
      }

      return instance;
   }

   private ArrangerNoteSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return arrangerNoteSelection;
   }

   /**
    * Answers true so the base class treats this event selection as one of notes.
    */
   @Override
   protected boolean isNoteSelection() {
      return true;
   }
}
