/*
 * Gives one shared time selection for clip notes, built on the general time selection type; the
 * first getInstance call creates it from the app context's clip note time selection kind.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ClipNoteTimeSelection extends TimeSelection {
   public static final SelectionType clipNoteTimeSelection = new SelectionType("clip_note_time_selection", TimeSelection.timeSelection);
   private static ClipNoteTimeSelection instance;

   public static ClipNoteTimeSelection getInstance() {
      // The app context must already supply its selection kinds when this first runs.
      if (instance == null) {
         instance = new ClipNoteTimeSelection(AppContext.getInstance().getSelectionKinds().getClipNoteTimeSelectionKind());
      }

      return instance;
   }

   private ClipNoteTimeSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return clipNoteTimeSelection;
   }
}
