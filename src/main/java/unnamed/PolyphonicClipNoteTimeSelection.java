/*
 * Lazily created singleton for the polyphonic clip note time kind. It keeps the inherited time
 * range, fade and crop behaviour and only supplies its own selection type, registered as a child
 * of the time selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class PolyphonicClipNoteTimeSelection extends TimeSelection {
   public static final SelectionType polyphonicClipNoteTimeSelection;
   private static PolyphonicClipNoteTimeSelection instance;

   public static PolyphonicClipNoteTimeSelection getInstance() {
      if (instance == null) {
         instance = new PolyphonicClipNoteTimeSelection(AppContext.getInstance().getSelectionKinds().getPolyphonicClipNoteTimeSelectionKind());
      }

      return instance;
   }

   private PolyphonicClipNoteTimeSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return polyphonicClipNoteTimeSelection;
   }

   static {
      polyphonicClipNoteTimeSelection = new SelectionType("polyphonic_clip_note_time_selection", TimeSelection.timeSelection);
   }
}
