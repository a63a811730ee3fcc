/*
 * Holds one selection of instrument layers, made on the first getInstance with a kind taken from
 * the app context; its type is a child of the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class InstrumentLayerSelection extends ObjectSelection {
   public static final SelectionType instrumentLayerSelection = new SelectionType("instrument_layer_selection", ObjectSelection.objectSelection);
   private static InstrumentLayerSelection instance;

   public static InstrumentLayerSelection getInstance() {
      // Made on first call rather than at class load, so the app context must be ready by then.
      if (instance == null) {
         instance = new InstrumentLayerSelection(AppContext.getInstance().getSelectionKinds().getInstrumentLayerSelectionKind());
      }

      return instance;
   }

   private InstrumentLayerSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return instrumentLayerSelection;
   }
}
