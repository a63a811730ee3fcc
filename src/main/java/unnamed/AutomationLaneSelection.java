/*
 * Gives lazy, single-instance access to the selection of automation lanes, whose selection type
 * lies beneath the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AutomationLaneSelection extends ObjectSelection {
   public static final SelectionType automationLaneSelection = new SelectionType("automation_lane_selection", ObjectSelection.objectSelection);
   private static AutomationLaneSelection instance;

   public static AutomationLaneSelection getInstance() {
      if (instance == null) {
         // The first call reads the kind from AppContext.getInstance(), so the context must be set
         // up before this selection is first used.
         instance = new AutomationLaneSelection(AppContext.getInstance().getSelectionKinds().getAutomationLaneSelectionKind());
      }

      return instance;
   }

   private AutomationLaneSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return automationLaneSelection;
   }
}
