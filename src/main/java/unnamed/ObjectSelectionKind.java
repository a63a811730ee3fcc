package unnamed;

/** A kind of selection of objects of a document: tracks, devices, clips, scenes, ... */
public class ObjectSelectionKind extends DocumentSelectionKind {
   public ObjectSelectionKind(String name, int capabilities) {
      super(name, capabilities);
   }
}
