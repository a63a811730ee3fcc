/*
 * Gives lazy, single-instance access to the selection of audio tracks, typed as a child of the
 * object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AudioTrackSelection extends ObjectSelection {
   public static final SelectionType audioTrackSelection = new SelectionType("audio_track_selection", ObjectSelection.objectSelection);
   private static AudioTrackSelection instance;

   public static AudioTrackSelection getInstance() {
      if (instance == null) {
         // This is built only on the first request, so the application context and its selection
         // kinds must exist before anything asks for the instance.
         instance = new AudioTrackSelection(AppContext.getInstance().getSelectionKinds().getAudioTrackSelectionKind());
      }

      return instance;
   }

   private AudioTrackSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return audioTrackSelection;
   }
}
