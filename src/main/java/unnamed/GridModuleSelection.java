/*
 * Gives one shared selection of grid modules. getInstance creates it from the grid module kind in
 * AppContext the first time it runs and returns the stored object after that.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class GridModuleSelection extends ObjectSelection {
   public static final SelectionType gridModuleSelection = new SelectionType("grid_module_selection", ObjectSelection.objectSelection);
   private static GridModuleSelection instance;

   /**
    * AppContext has to be ready before the first call, since that call reads the selection kind
    * from it.
    */
   public static GridModuleSelection getInstance() {
      if (instance == null) {
         instance = new GridModuleSelection(AppContext.getInstance().getSelectionKinds().getGridModuleSelectionKind());
      }

      return instance;
   }

   private GridModuleSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return gridModuleSelection;
   }
}
