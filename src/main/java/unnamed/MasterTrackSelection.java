/*
 * Gives out one shared selection of master tracks, created on the first request from the
 * application context's master track selection kind; its selection type is masterTrackSelection.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MasterTrackSelection extends ObjectSelection {
   public static final SelectionType masterTrackSelection = new SelectionType("master_track_selection", ObjectSelection.objectSelection);
   /**
    * Null until the first getInstance call.
    */
   private static MasterTrackSelection instance;

   public static MasterTrackSelection getInstance() {
      if (instance == null) {
         instance = new MasterTrackSelection(AppContext.getInstance().getSelectionKinds().getMasterTrackSelectionKind());
      }

      return instance;
   }

   private MasterTrackSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return masterTrackSelection;
   }
}
