/*
 * Lazily created singleton for time signature event selections. It adds nothing to the inherited
 * event menus and only reports its own type, a child of the event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class TimeSignatureSelection extends EventSelection {
 public static final SelectionType timeSignatureSelection = new SelectionType("time_signature_selection", EventSelection.eventSelection);
 private static TimeSignatureSelection instance;

 public static TimeSignatureSelection getInstance() {
   if (instance == null) {
     instance = new TimeSignatureSelection(AppContext.getInstance().getSelectionKinds().getTimeSignatureSelectionKind());
   }
   return instance;
 }

 private TimeSignatureSelection(EventSelectionKind kind) {
   super(kind);
 }

 @Override
 public SelectionType getSelectionType() {
   return timeSignatureSelection;
 }
}
