/*
 * Keeps one shared selection of arranger clips, reported under its own selection type whose parent
 * is the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ArrangerClipSelection extends ObjectSelection {
   public static final SelectionType arrangerClipSelection = new SelectionType("arranger_clip_selection", ObjectSelection.objectSelection);
   private static ArrangerClipSelection instance;

   public static ArrangerClipSelection getInstance() {
      // Made on the first call, with the arranger clip kind taken from the application context;
      // later calls return that same instance.
      if (instance == null) {
         instance = new ArrangerClipSelection(AppContext.getInstance().getSelectionKinds().getArrangerClipSelectionKind());
      }

      return instance;
   }

   private ArrangerClipSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return arrangerClipSelection;
   }
}
