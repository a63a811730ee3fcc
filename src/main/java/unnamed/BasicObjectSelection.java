/*
 * Keeps one shared selection for objects without a selection kind of their own, built lazily from
 * the application's basic object selection kind, and reports its own selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

/** The selection of objects that have no kind of selection of their own. */
public class BasicObjectSelection extends ObjectSelection {
   public static final SelectionType basicObjectSelection = new SelectionType("basic_object_selection", ObjectSelection.objectSelection);
   private static BasicObjectSelection sharedInstance;

   public static BasicObjectSelection getSharedInstance() {
      // The first call creates the instance; every later call returns that same one.
      if (sharedInstance == null) {
         sharedInstance = new BasicObjectSelection(AppContext.getInstance().getSelectionKinds().getBasicObjectSelectionKind());
      }

      return sharedInstance;
   }

   protected BasicObjectSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return basicObjectSelection;
   }
}
