/*
 * Gives the program one tempo selection, a value event selection built on the first call to
 * getInstance from the application context's tempo selection kind; its selection type is always
 * the static tempoSelection.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class TempoSelection extends ValueEventSelection {
   public static final SelectionType tempoSelection = new SelectionType("tempo_selection", ValueEventSelection.valueEventSelection);
   private static TempoSelection instance;

   public static TempoSelection getInstance() {
      if (instance == null) {
         instance = new TempoSelection(AppContext.getInstance().getSelectionKinds().getTempoSelectionKind());
      }

      return instance;
   }

   private TempoSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return tempoSelection;
   }
}
