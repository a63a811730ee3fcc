/*
 * A single shared selection of the browser's items, made on the first getInstance call with the
 * kind that the application context's selection kinds supply.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class BrowserItemSelection extends ObjectSelection {
   public static final SelectionType browserItemSelection = new SelectionType("browser_item_selection", ObjectSelection.objectSelection);
   private static BrowserItemSelection instance;

   public static BrowserItemSelection getInstance() {
      // Later calls skip this and return the first instance, so the kind is read only once.
      if (instance == null) {
         instance = new BrowserItemSelection(AppContext.getInstance().getSelectionKinds().getBrowserItemSelectionKind());
      }

      return instance;
   }

   private BrowserItemSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return browserItemSelection;
   }
}
