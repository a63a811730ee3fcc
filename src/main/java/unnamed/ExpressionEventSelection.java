/*
 * Gives the single expression event selection, made on the first getInstance call from the kind
 * the app context supplies. It reports a selection type whose parent is the value event
 * selection's type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ExpressionEventSelection extends ValueEventSelection {
   public static final SelectionType expressionEventSelection = new SelectionType("expression_event_selection", ValueEventSelection.valueEventSelection);
   private static ExpressionEventSelection instance;

   public static ExpressionEventSelection getInstance() {
      // The app context must be ready before the first call; later calls return the same object.
      if (instance == null) {
         instance = new ExpressionEventSelection(AppContext.getInstance().getSelectionKinds().getExpressionEventSelectionKind());
      }

      return instance;
   }

   private ExpressionEventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return expressionEventSelection;
   }
}
