/*
 * Keeps one shared selection of arranger cue markers as an event selection, reported under its own
 * type whose parent is the event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ArrangerCueMarkerSelection extends EventSelection {
   public static final SelectionType arrangerCueMarkerSelection = new SelectionType("arranger_cue_marker_selection", EventSelection.eventSelection);
   private static ArrangerCueMarkerSelection instance;

   public static ArrangerCueMarkerSelection getInstance() {
      // Built on the first call from the context's cue marker kind; every later call returns the
      // same object.
      if (instance == null) {
         instance = new ArrangerCueMarkerSelection(AppContext.getInstance().getSelectionKinds().getArrangerCueMarkerSelectionKind());
      }

      return instance;
   }

   private ArrangerCueMarkerSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return arrangerCueMarkerSelection;
   }
}
