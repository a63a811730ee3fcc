/*
 * Keeps one track group selection, made on the first getInstance call with a kind from the
 * application context, and reports a selection type built from ObjectSelection's type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class TrackGroupSelection extends ObjectSelection {
   public static final SelectionType trackGroupSelection = new SelectionType("track_group_selection", ObjectSelection.objectSelection);
   private static TrackGroupSelection instance;

   public static TrackGroupSelection getInstance() {
      // Later calls return this same instance, so the kind is read only once.
      if (instance == null) {
         instance = new TrackGroupSelection(AppContext.getInstance().getSelectionKinds().getTrackGroupSelectionKind());
      }

      return instance;
   }

   private TrackGroupSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return trackGroupSelection;
   }
}
