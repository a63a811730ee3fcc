/*
 * Holds one operator selection, made lazily from the application's operator selection kind, which
 * reports its own selection type in place of the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class OperatorSelection extends ObjectSelection {
   public static final SelectionType operatorSelection = new SelectionType("operator_selection", ObjectSelection.objectSelection);
   private static OperatorSelection instance;

   public static OperatorSelection getInstance() {
      // Made on the first call, so by then the application context must be able to give the
      // operator selection kind.
      if (instance == null) {
         instance = new OperatorSelection(AppContext.getInstance().getSelectionKinds().getOperatorSelectionKind());
      }

      return instance;
   }

   private OperatorSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return operatorSelection;
   }
}
