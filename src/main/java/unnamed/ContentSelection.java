/*
 * Holds the program's single content selection and names its selection type, a child of the object
 * selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ContentSelection extends ObjectSelection {
   public static final SelectionType contentSelection = new SelectionType("content_selection", ObjectSelection.objectSelection);
   private static ContentSelection instance;

   public static ContentSelection getInstance() {
      // Made on the first call, so the application context and its selection kinds must exist by
      // then.
      if (instance == null) {
         instance = new ContentSelection(AppContext.getInstance().getSelectionKinds().getContentSelectionKind());
      }

      return instance;
   }

   private ContentSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return contentSelection;
   }
}
