package unnamed;

/**
 * A double field of a model type: its name and id, the type that holds it, its default, its flags and
 * its optional bounds.
 */
public class OffsetSetting extends TypeField {
   private final Double defaultValue;
   private final Double min;
   private final Double max;
   private final java.util.Map attributes = new java.util.HashMap();

   public OffsetSetting( final String name, final int id, final Host owner, final Double defaultValue,
      final int flags, final Double min, final Double max ) {
      super(name, id, owner, flags);
      this.defaultValue = defaultValue;
      this.min = min;
      this.max = max;
   }

   /** The default value, 0 when the field has none. */
   public double getDefaultValue() {
      return defaultValue != null ? defaultValue : 0.0D;
   }

   /** The value brought into the bounds the field has. */
   public double clamp( final double value ) {
      double result = value;
      if (min != null && result < min) {
         result = min;
      }
      if (max != null && result > max) {
         result = max;
      }
      return result;
   }

   /** Sets an attribute of the field, such as "not_engine" (the engine does not see the field). */
   public void setAttribute( final String name, final Object value ) {
      attributes.put(name, value);
   }

   public Object getAttribute( final String name ) {
      return attributes.get(name);
   }
}
