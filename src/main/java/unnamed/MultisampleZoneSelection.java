/*
 * Holds one shared selection of multisample zones, made on first request from the app context's
 * selection kinds and marked with its own selection type, whose parent is the object selection
 * type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MultisampleZoneSelection extends ObjectSelection {
   public static final SelectionType multisampleZoneSelection = new SelectionType("multisample_zone_selection", ObjectSelection.objectSelection);
   private static MultisampleZoneSelection instance;

   public static MultisampleZoneSelection getInstance() {
      if (instance == null) {
         // Built on first call, so AppContext must be set up before then.
         instance = new MultisampleZoneSelection(AppContext.getInstance().getSelectionKinds().getMultisampleZoneSelectionKind());
      }

      return instance;
   }

   private MultisampleZoneSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return multisampleZoneSelection;
   }
}
