/*
 * Selection for tracks and track groups. It adds track commands and conversion actions to the
 * inherited channel menus, and adds navigation and monitoring entries when a single channel is
 * selected. The instance is created lazily, and subclasses can turn off the master track links
 * through showsMasterTrackSlots.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.ramona.core.NavigationTarget;
import java.util.List;

public class TrackOrTrackGroupSelection extends ChannelSelection {
   public static final SelectionType trackOrTrackGroupSelection;
   private static TrackOrTrackGroupSelection instance;
   /**
    * Conversion actions that addSubclassMenuItems offers for track selections.
    */
   public static final BindingKey convertToInstrumentTrack = new BindingKey("convert_to_instrument_track", "action/convert_to_instrument_track.svg", false);
   public static final BindingKey convertToAudioTrack = new BindingKey("convert_to_audio_track", "action/convert_to_audio_track.svg", false);
   public static final BindingKey convertToHybridTrack = new BindingKey("convert_to_hybrid_track", "action/convert_to_hybrid_track.svg", false);

   public static TrackOrTrackGroupSelection getInstance() {
      if (instance == null) {
         instance = new TrackOrTrackGroupSelection(AppContext.getInstance().getSelectionKinds().getTrackOrTrackGroupSelectionKind());
      }

      return instance;
   }

   protected TrackOrTrackGroupSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return trackOrTrackGroupSelection;
   }

   @Override
   public String getDisplayName() {
      return "Track";
   }

   @Override
   public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
      super.addSubclassMenuItems(items, panel, isEditorView);
      // Duplicate, delete, mute and solo form one action group and the three conversions form
      // another, both after the inherited items.
      items.addActions(panel, TrackActions.duplicateTrack, TrackActions.deleteTrack, ChannelActions.toggleMute, ChannelActions.toggleSolo);
      items.addActions(panel, convertToInstrumentTrack, convertToAudioTrack, convertToHybridTrack);
   }

   @Override
   public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
      // The extra entries read the document's channel selection rather than the selector, and they
      // apply only when exactly one channel is selected; zero or several channels skip them.
      List channelDocuments = detailModelContext.getChannelSelection().getItems();
      ChannelDocument channelToFocus = null;
      FlagListHandler channelWithActions = null;
      if (channelDocuments.size() == 1) {
         channelToFocus = (ChannelDocument)channelDocuments.get(0);
         // Kept so that its Monitor submenu can be added after the inherited items.
         if (channelToFocus instanceof FlagListHandler) {
            channelWithActions = (FlagListHandler)channelToFocus;
         }

         if (channelToFocus instanceof GroupTrackDocument) {
            panel.addSeparator();
            // Both links point at the group's master track: one opens it directly, and the other
            // wraps the same target to show the group's scenes.
            if (this.showsMasterTrackSlots()) {
               GroupTrackDocument groupDocument = (GroupTrackDocument)channelToFocus;
               NavigationTarget masterTrackPanelItem = groupDocument.getMasterTrack().getNavigationTarget();
               panel.addNavigationItem(FocusContext.localize("action.show_master_track_slots.name"), masterTrackPanelItem);
               panel.addNavigationItem(FocusContext.localize("action.show_track_group_scenes.name"), new ScenesNavigationTarget(masterTrackPanelItem));
            }
         }
      }

      // This separator is added unconditionally before the inherited menu.
      panel.addSeparator();
      super.populateContextMenu(panel, listview, detailModelContext, selector);
      // Monitor comes last, after the inherited commands.
      if (channelWithActions != null) {
         panel.addSeparator();
         panel.addSubMenu("Monitor", channelWithActions.getMonitorMenu());
      }

   }

   @Override
   protected boolean isTrackSelection() {
      return true;
   }

   /**
    * Hook for subclasses that should not show the master track links; true here.
    */
   protected boolean showsMasterTrackSlots() {
      return true;
   }

   static {
      trackOrTrackGroupSelection = new SelectionType("track_or_track_group_selection", ChannelSelection.channelSelection);
   }
}
