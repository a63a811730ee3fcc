/*
 * Holds one selection of chains, created on the first getInstance call from the app context's
 * chain selection kind; getSelectionType reports the chain_selection type, whose parent is the
 * object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ChainSelection extends ObjectSelection {
   public static final SelectionType chainSelection = new SelectionType("chain_selection", ObjectSelection.objectSelection);
   private static ChainSelection instance;

   public static ChainSelection getInstance() {
      if (instance == null) {
         instance = new ChainSelection(AppContext.getInstance().getSelectionKinds().getChainSelectionKind());
      }

      return instance;
   }

   private ChainSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return chainSelection;
   }
}
