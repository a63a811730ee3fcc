/*
 * One shared editor time selection, built from the app context's editor time kind; its type
 * derives from the time selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class EditorTimeSelection extends TimeSelection {
   public static final SelectionType editorTimeSelection = new SelectionType("editor_time_selection", TimeSelection.timeSelection);
   private static EditorTimeSelection instance;

   public static EditorTimeSelection getInstance() {
      // Built on first call; later calls return the same instance unchanged.
      if (instance == null) {
         instance = new EditorTimeSelection(AppContext.getInstance().getSelectionKinds().getEditorTimeSelectionKind());
      }

      return instance;
   }

   private EditorTimeSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return editorTimeSelection;
   }
}
