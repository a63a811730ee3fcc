package unnamed;

/** The menus and toolbar of selected channels of the mixer: tracks, groups, effect and master tracks. */
public abstract class ChannelSelection extends ObjectSelection {
   public static final SelectionType channelSelection = new SelectionType("channel_selection", ObjectSelection.objectSelection);

   protected ChannelSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return channelSelection;
   }

   @Override
   public String getDisplayName() {
      return isTrackSelection() ? "Track" : "Channel";
   }

   /** Whether the selected channels are tracks. */
   protected boolean isTrackSelection() {
      return false;
   }
}
