/*
 * Supplies the one modulation source selection, made lazily from the app context's selection kind,
 * and reports its own type, placed under the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ModulationSourceSelection extends ObjectSelection {
   public static final SelectionType modulationSourceSelection = new SelectionType("modulation_source_selection", ObjectSelection.objectSelection);
   private static ModulationSourceSelection instance;

   public static ModulationSourceSelection getInstance() {
      // Later calls return the stored instance, so the kind is read from the app context only
      // once.
      if (instance == null) {
         instance = new ModulationSourceSelection(AppContext.getInstance().getSelectionKinds().getModulationSourceSelectionKind());
      }

      return instance;
   }

   private ModulationSourceSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return modulationSourceSelection;
   }
}
