/*
 * Keeps one shared selection of mixer channels, reported under a selection type whose parent is
 * the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MixerChannelSelection extends ObjectSelection {
   public static final SelectionType mixerChannelSelection = new SelectionType("mixer_channel_selection", ObjectSelection.objectSelection);
   private static MixerChannelSelection instance;

   public static MixerChannelSelection getInstance() {
      // Built lazily on the first call, so the app context must hold its selection kinds by then;
      // later calls return the same instance.
      if (instance == null) {
         instance = new MixerChannelSelection(AppContext.getInstance().getSelectionKinds().getMixerChannelSelectionKind());
      }

      return instance;
   }

   private MixerChannelSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return mixerChannelSelection;
   }
}
