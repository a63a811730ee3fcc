/*
 * Gives lazy, single-instance access to the audio time selection, typed as a child of the general
 * time selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AudioTimeSelection extends TimeSelection {
   public static final SelectionType audioTimeSelection = new SelectionType("audio_time_selection", TimeSelection.timeSelection);
   private static AudioTimeSelection instance;

   public static AudioTimeSelection getInstance() {
      if (instance == null) {
         // This call needs a ready AppContext, because the kind is taken from the context's
         // selection kinds when the instance is first requested.
         instance = new AudioTimeSelection(AppContext.getInstance().getSelectionKinds().getAudioTimeSelectionKind());
      }

      return instance;
   }

   private AudioTimeSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return audioTimeSelection;
   }
}
