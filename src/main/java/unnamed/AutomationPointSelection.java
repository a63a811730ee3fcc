/*
 * Gives lazy, single-instance access to the selection of automation points, whose selection type
 * lies beneath the value event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AutomationPointSelection extends ValueEventSelection {
   public static final SelectionType automationPointSelection = new SelectionType("automation_point_selection", ValueEventSelection.valueEventSelection);
   private static AutomationPointSelection instance;

   public static AutomationPointSelection getInstance() {
      if (instance == null) {
         // The instance is built only on first use, and it takes its event selection kind from the
         // running application context.
         instance = new AutomationPointSelection(AppContext.getInstance().getSelectionKinds().getAutomationPointSelectionKind());
      }

      return instance;
   }

   private AutomationPointSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return automationPointSelection;
   }
}
