package unnamed;

/**
 * A byte array field of a model type: its name and id, the type that holds it and its flags.
 */
public class BytesParameter extends TypeField {
   public BytesParameter( final String name, final int id, final Host owner, final int flags ) {
      super(name, id, owner, flags);
   }
}
