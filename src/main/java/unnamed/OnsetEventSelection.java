package unnamed;

/**
 * Abstract parent for onset event selections; each subclass reports the shared onset event
 * selection type, which is a child of the event selection type.
 */
public abstract class OnsetEventSelection extends EventSelection {
   public static final SelectionType onsetEventSelection;

   protected OnsetEventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return onsetEventSelection;
   }

   static {
      onsetEventSelection = new SelectionType("onset_event_selection", EventSelection.eventSelection);
   }
}
