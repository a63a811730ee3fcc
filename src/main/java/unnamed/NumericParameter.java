package unnamed;

/**
 * An int field of a model type: its name and id, the type that holds it, its default, its flags and
 * its bounds.
 */
public class NumericParameter extends TypeField {
   private final Integer defaultValue;
   private final int min;
   private final int max;

   public NumericParameter( final String name, final int id, final Host owner, final Integer defaultValue,
      final int flags, final int min, final int max ) {
      super(name, id, owner, flags);
      this.defaultValue = defaultValue;
      this.min = min;
      this.max = max;
   }

   /** The default value, 0 when the field has none. */
   public int getDefaultValue() {
      return defaultValue != null ? defaultValue : 0;
   }

   /** The value brought into the bounds of the field. */
   public int clamp( final int value ) {
      return Math.min(Math.max(value, min), max);
   }
}
