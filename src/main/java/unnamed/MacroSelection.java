/*
 * Hands out one lazily made macro selection, whose kind comes from the app context's selection
 * kinds and whose type derives from the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MacroSelection extends ObjectSelection {
   public static final SelectionType macroSelection = new SelectionType("macro_selection", ObjectSelection.objectSelection);
   private static MacroSelection instance;

   public static MacroSelection getInstance() {
      // Made on the first call, so the app context must be set up by then.
      if (instance == null) {
         instance = new MacroSelection(AppContext.getInstance().getSelectionKinds().getMacroSelectionKind());
      }

      return instance;
   }

   private MacroSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return macroSelection;
   }
}
