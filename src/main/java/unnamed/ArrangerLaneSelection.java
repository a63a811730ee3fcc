/*
 * Keeps one shared selection of arranger lanes, an object selection reported under its own type
 * below the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ArrangerLaneSelection extends ObjectSelection {
   public static final SelectionType arrangerLaneSelection = new SelectionType("arranger_lane_selection", ObjectSelection.objectSelection);
   private static ArrangerLaneSelection instance;

   public static ArrangerLaneSelection getInstance() {
      // Created at the first call with the lane kind from the application context, then reused.
      if (instance == null) {
         instance = new ArrangerLaneSelection(AppContext.getInstance().getSelectionKinds().getArrangerLaneSelectionKind());
      }

      return instance;
   }

   private ArrangerLaneSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return arrangerLaneSelection;
   }
}
