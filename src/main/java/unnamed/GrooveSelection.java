/*
 * Gives one shared selection of grooves. getInstance makes it on first call with the groove kind
 * from AppContext and returns the cached object afterwards.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class GrooveSelection extends ObjectSelection {
   public static final SelectionType grooveSelection = new SelectionType("groove_selection", ObjectSelection.objectSelection);
   private static GrooveSelection instance;

   public static GrooveSelection getInstance() {
      if (instance == null) {
         instance = new GrooveSelection(AppContext.getInstance().getSelectionKinds().getGrooveSelectionKind());
      }

      return instance;
   }

   /**
    * Private, so getInstance is the only way to obtain a groove selection.
    */
   private GrooveSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return grooveSelection;
   }
}
