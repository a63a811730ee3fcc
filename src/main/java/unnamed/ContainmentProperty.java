package unnamed;

/**
 * A list field of a model type whose items the object holds: its name and id and the type that holds it.
 * An item held is owned by the object through this field.
 */
public class ContainmentProperty {
   private final String name;
   private final int id;
   private final Host owner;

   public ContainmentProperty( final String name, final int id, final Host owner ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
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

   @Override
   public String toString() {
      return owner + "." + name;
   }
}
