/*
 * A single shared selection of launcher clips, created on first request.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class LauncherClipSelection extends ObjectSelection {
   public static final SelectionType launcherClipSelection = new SelectionType("launcher_clip_selection", ObjectSelection.objectSelection);
   private static LauncherClipSelection instance;

   public static LauncherClipSelection getInstance() {
      // The first call builds the instance from the app context's launcher clip selection kind, so
      // AppContext must be available by then; later calls reuse it.
      if (instance == null) {
         instance = new LauncherClipSelection(AppContext.getInstance().getSelectionKinds().getLauncherClipSelectionKind());
      }

      return instance;
   }

   private LauncherClipSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return launcherClipSelection;
   }
}
