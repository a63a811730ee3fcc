/*
 * Lazily builds one shared selection for clips, using the clip selection kind from the application
 * context, and reports a selection type whose parent is the general object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

/** The menus and toolbar of selected clips, reached as {@link ClipSelection#getInstance()}. */
public class ClipWidgetSelection extends ObjectSelection {
   public static final SelectionType clipSelection = new SelectionType("clip_selection", ObjectSelection.objectSelection);
   private static ClipWidgetSelection instance;

   public static ClipWidgetSelection getInstance() {
      if (instance == null) {
         instance = new ClipWidgetSelection(AppContext.getInstance().getSelectionKinds().getClipSelectionKind());
      }

      return instance;
   }

   /**
    * Private, so getInstance is the only way to construct it.
    */
   private ClipWidgetSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return clipSelection;
   }
}
