/*
 * Holds the single time selection of the arrangement, created on first use from the kind that the
 * AppContext provides.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ArrangementSelection extends TimeSelection {
   public static final SelectionType arrangementSelection = new SelectionType("arrangement_selection", TimeSelection.timeSelection);
   private static ArrangementSelection instance;

   public static ArrangementSelection getInstance() {
      // Only the first call reads the kind; later calls return the same object.
      if (instance == null) {
         instance = new ArrangementSelection(AppContext.getInstance().getSelectionKinds().getArrangementSelectionKind());
      }

      return instance;
   }

   private ArrangementSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return arrangementSelection;
   }
}
