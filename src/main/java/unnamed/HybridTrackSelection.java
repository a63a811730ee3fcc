/*
 * Makes one hybrid track selection on first request, from the kind the application context
 * supplies, and reports a selection type built from its name and the object selection's type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class HybridTrackSelection extends ObjectSelection {
   public static final SelectionType hybridTrackSelection = new SelectionType("hybrid_track_selection", ObjectSelection.objectSelection);
   private static HybridTrackSelection instance;

   public static HybridTrackSelection getInstance() {
      if (instance == null) {
         instance = new HybridTrackSelection(AppContext.getInstance().getSelectionKinds().getHybridTrackSelectionKind());
      }

      return instance;
   }

   private HybridTrackSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return hybridTrackSelection;
   }
}
