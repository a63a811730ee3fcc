/*
 * Provides one lazily created stretch marker selection, built from the app context's stretch
 * marker selection kind, with a selection type made with the event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class StretchMarkerSelection extends EventSelection {
   public static final SelectionType stretchMarkerSelection = new SelectionType("stretch_marker_selection", EventSelection.eventSelection);
   private static StretchMarkerSelection instance;

   public static StretchMarkerSelection getInstance() {
      if (instance == null) {
         instance = new StretchMarkerSelection(AppContext.getInstance().getSelectionKinds().getStretchMarkerSelectionKind());
      }

      return instance;
   }

   private StretchMarkerSelection(EventSelectionKind kind) {
      super(kind);
   }

   /**
    * Every call returns the same static type.
    */
   @Override
   public SelectionType getSelectionType() {
      return stretchMarkerSelection;
   }
}
