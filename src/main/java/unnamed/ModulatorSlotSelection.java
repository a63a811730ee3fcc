/*
 * Gives the one modulator slot selection, made on first request from the selection kind of the app
 * context, and reports a type registered under the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ModulatorSlotSelection extends ObjectSelection {
   public static final SelectionType modulatorSlotSelection = new SelectionType("modulator_slot_selection", ObjectSelection.objectSelection);
   private static ModulatorSlotSelection instance;

   public static ModulatorSlotSelection getInstance() {
      // The app context must already be set up when this first runs.
      if (instance == null) {
         instance = new ModulatorSlotSelection(AppContext.getInstance().getSelectionKinds().getModulatorSlotSelectionKind());
      }

      return instance;
   }

   private ModulatorSlotSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return modulatorSlotSelection;
   }
}
