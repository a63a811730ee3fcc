/*
 * Keeps one shared selection of audio events, an event selection under its own type below the
 * event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AudioEventSelection extends EventSelection {
   public static final SelectionType audioEventSelection = new SelectionType("audio_event_selection", EventSelection.eventSelection);
   private static AudioEventSelection instance;

   public static AudioEventSelection getInstance() {
      // Created on the first call from the context's audio event kind, then returned each time.
      if (instance == null) {
         instance = new AudioEventSelection(AppContext.getInstance().getSelectionKinds().getAudioEventSelectionKind());
      }

      return instance;
   }

   private AudioEventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return audioEventSelection;
   }
}
