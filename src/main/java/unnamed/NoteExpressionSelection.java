/*
 * Provides the single selection of note expression events, a kind of value event selection. Its
 * type, note_expression_selection, is declared with valueEventSelection as its parent.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class NoteExpressionSelection extends ValueEventSelection {
   public static final SelectionType noteExpressionSelection = new SelectionType("note_expression_selection", ValueEventSelection.valueEventSelection);
   private static NoteExpressionSelection instance;

   public static NoteExpressionSelection getInstance() {
      // The instance is created on first use from the app context's note expression selection
      // kind, then reused on every later call.
      if (instance == null) {
         instance = new NoteExpressionSelection(AppContext.getInstance().getSelectionKinds().getNoteExpressionSelectionKind());
      }

      return instance;
   }

   private NoteExpressionSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return noteExpressionSelection;
   }
}
