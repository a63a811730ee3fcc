package unnamed;

/** A kind of selection of a range of time. */
public class TimeSelectionKind extends DocumentSelectionKind {
   public TimeSelectionKind(String name, int capabilities) {
      super(name, capabilities);
   }
}
