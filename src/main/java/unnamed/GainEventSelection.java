/*
 * Gives one shared selection of gain events: getInstance builds it on its first call from the gain
 * event kind that AppContext supplies, and every later call returns that same object.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class GainEventSelection extends ValueEventSelection {
   public static final SelectionType gainEventSelection = new SelectionType("gain_event_selection", ValueEventSelection.valueEventSelection);
   private static GainEventSelection instance;

   public static GainEventSelection getInstance() {
      // The instance is made lazily, so AppContext must already be set up when getInstance is
      // first called.
      if (instance == null) {
         instance = new GainEventSelection(AppContext.getInstance().getSelectionKinds().getGainEventSelectionKind());
      }

      return instance;
   }

   private GainEventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return gainEventSelection;
   }
}
