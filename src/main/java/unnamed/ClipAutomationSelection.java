/*
 * Gives one shared object selection for clip automation, built on the general object selection
 * type and made on the first getInstance call; getSelectionType reports the type held in the
 * static field.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ClipAutomationSelection extends ObjectSelection {
   public static final SelectionType clipAutomationSelection = new SelectionType("clip_automation_selection", ObjectSelection.objectSelection);
   private static ClipAutomationSelection instance;

   public static ClipAutomationSelection getInstance() {
      // The app context must already supply its selection kinds when this first runs.
      if (instance == null) {
         instance = new ClipAutomationSelection(AppContext.getInstance().getSelectionKinds().getClipAutomationSelectionKind());
      }

      return instance;
   }

   private ClipAutomationSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return clipAutomationSelection;
   }
}
