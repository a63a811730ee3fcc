/*
 * Lazily created singleton for track note time selections. The range, crop and fade behaviour come
 * from TimeSelection; this class only supplies its own type, registered under the time selection
 * type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class TrackNoteTimeSelection extends TimeSelection {
   public static final SelectionType trackNoteTimeSelection;
   private static TrackNoteTimeSelection instance;

   public static TrackNoteTimeSelection getInstance() {
      if (instance == null) {
         instance = new TrackNoteTimeSelection(AppContext.getInstance().getSelectionKinds().getTrackNoteTimeSelectionKind());
      }

      return instance;
   }

   private TrackNoteTimeSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return trackNoteTimeSelection;
   }

   static {
      trackNoteTimeSelection = new SelectionType("track_note_time_selection", TimeSelection.timeSelection);
   }
}
