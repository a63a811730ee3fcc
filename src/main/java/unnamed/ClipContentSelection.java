/*
 * Gives one shared object selection for clip content, built on the general object selection type;
 * the first getInstance call creates it from the app context's clip content selection kind.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ClipContentSelection extends ObjectSelection {
   public static final SelectionType clipContentSelection = new SelectionType("clip_content_selection", ObjectSelection.objectSelection);
   private static ClipContentSelection instance;

   public static ClipContentSelection getInstance() {
      // Later calls return this same instance, so the kind is read only once.
      if (instance == null) {
         instance = new ClipContentSelection(AppContext.getInstance().getSelectionKinds().getClipContentSelectionKind());
      }

      return instance;
   }

   private ClipContentSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return clipContentSelection;
   }
}
