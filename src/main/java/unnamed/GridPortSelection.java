/*
 * Gives one shared selection of grid ports. getInstance creates it on first use from AppContext's
 * grid port kind and hands back that same object on every later call.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class GridPortSelection extends ObjectSelection {
   public static final SelectionType gridPortSelection = new SelectionType("grid_port_selection", ObjectSelection.objectSelection);
   private static GridPortSelection instance;

   /**
    * The first call depends on AppContext being ready, because it reads the grid port kind from
    * it.
    */
   public static GridPortSelection getInstance() {
      if (instance == null) {
         instance = new GridPortSelection(AppContext.getInstance().getSelectionKinds().getGridPortSelectionKind());
      }

      return instance;
   }

   private GridPortSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return gridPortSelection;
   }
}
