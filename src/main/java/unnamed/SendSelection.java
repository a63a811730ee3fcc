/*
 * One shared selection of sends, made on first use, whose type refines the object selection type,
 * so isA of that type holds for it.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SendSelection extends ObjectSelection {
   public static final SelectionType sendSelection = new SelectionType("send_selection", ObjectSelection.objectSelection);
   private static SendSelection instance;

   public static SendSelection getInstance() {
      // The first call reads the send kind from the app context, so that context must exist by
      // then.
      if (instance == null) {
         instance = new SendSelection(AppContext.getInstance().getSelectionKinds().getSendSelectionKind());
      }

      return instance;
   }

   private SendSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return sendSelection;
   }
}
