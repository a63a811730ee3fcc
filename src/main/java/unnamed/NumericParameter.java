package unnamed;

/**
 * An int field of a model type: its name and id, the type that holds it, its default, its flags and
 * its bounds.
 */
public class NumericParameter {
   private final String name;
   private final int id;
   private final Host owner;
   private final Integer defaultValue;
   private final int flags;
   private final int min;
   private final int max;

   public NumericParameter( final String name, final int id, final Host owner, final Integer defaultValue,
      final int flags, final int min, final int max ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.defaultValue = defaultValue;
      this.flags = flags;
      this.min = min;
      this.max = max;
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

   /** The default value, 0 when the field has none. */
   public int getDefaultValue() {
      return defaultValue != null ? defaultValue : 0;
   }

   public int getFlags() {
      return flags;
   }

   /** The value brought into the bounds of the field. */
   public int clamp( final int value ) {
      return Math.min(Math.max(value, min), max);
   }

   @Override
   public String toString() {
      return owner + "." + name;
   }
}
