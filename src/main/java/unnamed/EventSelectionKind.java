package unnamed;

/** A kind of selection of events on a time line: notes, automation points, markers, ... */
public class EventSelectionKind extends DocumentSelectionKind {
   public EventSelectionKind(String name, int capabilities) {
      super(name, capabilities);
   }

   public boolean canQuantize() {
      return can(QUANTIZE);
   }

   public boolean canTranspose() {
      return can(TRANSPOSE);
   }
}
