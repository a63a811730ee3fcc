/*
 * Gives the single modulation mapping selection, built on first use from the kind the app context
 * supplies, and reports a selection type registered under the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ModulationMappingSelection extends ObjectSelection {
   public static final SelectionType modulationMappingSelection = new SelectionType("modulation_mapping_selection", ObjectSelection.objectSelection);
   private static ModulationMappingSelection instance;

   public static ModulationMappingSelection getInstance() {
      // The app context must be ready before the first call, since the kind is fetched from it
      // here.
      if (instance == null) {
         instance = new ModulationMappingSelection(AppContext.getInstance().getSelectionKinds().getModulationMappingSelectionKind());
      }

      return instance;
   }

   private ModulationMappingSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return modulationMappingSelection;
   }
}
