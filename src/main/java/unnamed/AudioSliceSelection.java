/*
 * Gives lazy, single-instance access to the selection of audio slices, registered as its own
 * selection type below the onset event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AudioSliceSelection extends OnsetEventSelection {
   public static final SelectionType audioSliceSelection = new SelectionType("audio_slice_selection", OnsetEventSelection.onsetEventSelection);
   private static AudioSliceSelection instance;

   public static AudioSliceSelection getInstance() {
      if (instance == null) {
         // The instance is built on the first call, so AppContext.getInstance() must already
         // return a context with its selection kinds set up by then.
         instance = new AudioSliceSelection(AppContext.getInstance().getSelectionKinds().getAudioSliceSelectionKind());
      }

      return instance;
   }

   private AudioSliceSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return audioSliceSelection;
   }
}
