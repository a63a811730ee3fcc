package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Makes the entries of the context menu of selected scenes. */
public final class SceneMenuFactory {
   private SceneMenuFactory() {
   }

   /**
    * The entries for the scenes selected in the group: how many of its scenes are selected and, where
    * {@code canCreate}, an entry that adds a scene after the group's scenes.
    */
   public static List<FocusListener.Entry> createItems(FocusListener menu, FolderTrackSource group, List<ClipTrack> selectedScenes,
           List<ClipTrack> allScenes, boolean canCreate) {
      final FocusListener items = FocusListener.createSubMenu(menu.getOwner());
      items.addLabel(selectedScenes.size() == 1 ? selectedScenes.get(0).getDisplayName()
              : selectedScenes.size() + " of " + allScenes.size() + " Scenes");
      if (canCreate) {
         items.addItem("Create Scene", () -> group.setSceneCount(group.getSceneCount() + 1));
      }
      return new ArrayList<>(items.getEntries());
   }
}
