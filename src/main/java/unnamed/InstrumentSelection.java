/*
 * Holds one selection of instruments, made on the first getInstance with a kind from the app
 * context; its type is a child of the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class InstrumentSelection extends ObjectSelection {
   public static final SelectionType instrumentSelection = new SelectionType("instrument_selection", ObjectSelection.objectSelection);
   private static InstrumentSelection instance;

   public static InstrumentSelection getInstance() {
      // Made lazily, so the app context must exist before the first call.
      if (instance == null) {
         instance = new InstrumentSelection(AppContext.getInstance().getSelectionKinds().getInstrumentSelectionKind());
      }

      return instance;
   }

   private InstrumentSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return instrumentSelection;
   }
}
