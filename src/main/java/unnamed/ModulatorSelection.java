/*
 * Supplies the single modulator selection, built on first request from the app context's kind,
 * with its own selection type placed under the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ModulatorSelection extends ObjectSelection {
   public static final SelectionType modulatorSelection = new SelectionType("modulator_selection", ObjectSelection.objectSelection);
   private static ModulatorSelection instance;

   public static ModulatorSelection getInstance() {
      // The kind is read from the app context on the first call only.
      if (instance == null) {
         instance = new ModulatorSelection(AppContext.getInstance().getSelectionKinds().getModulatorSelectionKind());
      }

      return instance;
   }

   private ModulatorSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return modulatorSelection;
   }
}
