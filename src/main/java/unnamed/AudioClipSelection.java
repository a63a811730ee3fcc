/*
 * Holds the one audio clip selection, built lazily from the application context's audio clip
 * selection kind, with its own selection type that is made from the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class AudioClipSelection extends ObjectSelection {
   public static final SelectionType audioClipSelection = new SelectionType("audio_clip_selection", ObjectSelection.objectSelection);
   private static AudioClipSelection instance;

   public static AudioClipSelection getInstance() {
      // The instance is made on the first call, not at class load, so the application context must
      // be set up before getInstance is first called.
      if (instance == null) {
         instance = new AudioClipSelection(AppContext.getInstance().getSelectionKinds().getAudioClipSelectionKind());
      }

      return instance;
   }

   private AudioClipSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return audioClipSelection;
   }
}
