package unnamed;

import java.util.List;

/** Selected scenes of a track group (a folder). */
public interface SceneSelectionTarget extends SelectionTarget {
   FolderTrackSource getTrackGroup();

   /**
    * Each scene is a ClipTrack: one row of launcher slots across the tracks.
    */
   List<ClipTrack> getSelectedScenes();
}
