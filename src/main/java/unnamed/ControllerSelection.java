/*
 * Holds one shared selection for controllers, built from the app's controller selection kind,
 * whose type is a child of the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ControllerSelection extends ObjectSelection {
   public static final SelectionType controllerSelection = new SelectionType("controller_selection", ObjectSelection.objectSelection);
   private static ControllerSelection instance;

   public static ControllerSelection getInstance() {
      // Built on the first call, so the app context must exist by then.
      if (instance == null) {
         instance = new ControllerSelection(AppContext.getInstance().getSelectionKinds().getControllerSelectionKind());
      }

      return instance;
   }

   private ControllerSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return controllerSelection;
   }
}
