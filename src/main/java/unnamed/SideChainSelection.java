/*
 * A lazily created singleton object selection for side chains. It is built on the first
 * getInstance call from the side chain kind the app context supplies, and it reports the
 * side_chain_selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SideChainSelection extends ObjectSelection {
   public static final SelectionType sideChainSelection = new SelectionType("side_chain_selection", ObjectSelection.objectSelection);
   private static SideChainSelection instance;

   public static SideChainSelection getInstance() {
      if (instance == null) {
         instance = new SideChainSelection(AppContext.getInstance().getSelectionKinds().getSideChainSelectionKind());
      }

      return instance;
   }

   private SideChainSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return sideChainSelection;
   }
}
