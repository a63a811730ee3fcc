/*
 * Lazily creates and caches one shared selection bound to the generic selection kind that
 * AppContext supplies, and later getInstance calls return that same object.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class GenericSelection extends BasicObjectSelection {
   private static GenericSelection instance;

   public static GenericSelection getInstance() {
      if (instance == null) {
         instance = new GenericSelection(AppContext.getInstance().getSelectionKinds().getGenericSelectionKind());
      }

      return instance;
   }

   protected GenericSelection(ObjectSelectionKind type) {
      super(type);
   }
}
