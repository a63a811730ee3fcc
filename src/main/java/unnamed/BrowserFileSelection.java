/*
 * A single shared selection of the browser's files, made on the first getInstance call with the
 * kind that the application context's selection kinds supply.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class BrowserFileSelection extends ObjectSelection {
   public static final SelectionType browserFileSelection = new SelectionType("browser_file_selection", ObjectSelection.objectSelection);
   private static BrowserFileSelection instance;

   public static BrowserFileSelection getInstance() {
      // Later calls skip this and return the first instance, so the kind is read only once.
      if (instance == null) {
         instance = new BrowserFileSelection(AppContext.getInstance().getSelectionKinds().getBrowserFileSelectionKind());
      }

      return instance;
   }

   private BrowserFileSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return browserFileSelection;
   }
}
