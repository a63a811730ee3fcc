package unnamed;

/**
 * A field of a model type: its name and id, the type that holds it and its flags.
 */
public class TypeField {
   private final String name;
   private final int id;
   private final Host owner;
   private final int flags;

   public TypeField( final String name, final int id, final Host owner, final int flags ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.flags = flags;
   }

   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   public Host getOwner() {
      return owner;
   }

   public int getFlags() {
      return flags;
   }

   @Override
   public String toString() {
      return owner + "." + name;
   }
}
