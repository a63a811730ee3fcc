/*
 * Gives the single selection of chain layers, made on the first getInstance call from the app
 * context's chain-layer kind and reported under its own selection type, whose parent is the object
 * selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ChainLayerSelection extends ObjectSelection {
   public static final SelectionType chainLayerSelection = new SelectionType("chain_layer_selection", ObjectSelection.objectSelection);
   private static ChainLayerSelection instance;

   public static ChainLayerSelection getInstance() {
      if (instance == null) {
         instance = new ChainLayerSelection(AppContext.getInstance().getSelectionKinds().getChainLayerSelectionKind());
      }

      return instance;
   }

   private ChainLayerSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return chainLayerSelection;
   }
}
