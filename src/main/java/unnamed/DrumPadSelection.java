/*
 * One shared drum pad selection, built from the app context's drum pad kind; its type derives from
 * the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class DrumPadSelection extends ObjectSelection {
   public static final SelectionType drumPadSelection = new SelectionType("drum_pad_selection", ObjectSelection.objectSelection);
   private static DrumPadSelection instance;

   public static DrumPadSelection getInstance() {
      // Built on first call; the app context's selection kinds must exist then.
      if (instance == null) {
         instance = new DrumPadSelection(AppContext.getInstance().getSelectionKinds().getDrumPadSelectionKind());
      }

      return instance;
   }

   private DrumPadSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return drumPadSelection;
   }
}
