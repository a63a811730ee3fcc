package unnamed;

/**
 * A boolean field of a model type: its name and id, the type that holds it, its default and its flags.
 */
public class HorizontalSetting extends TypeField {
   private final boolean defaultValue;

   public HorizontalSetting( final String name, final int id, final Host owner, final boolean defaultValue,
      final int flags ) {
      super(name, id, owner, flags);
      this.defaultValue = defaultValue;
   }

   /** A field whose default is not given (null) defaults to false. */
   public HorizontalSetting( final String name, final int id, final Host owner, final Boolean defaultValue,
      final int flags ) {
      this(name, id, owner, defaultValue != null && defaultValue, flags);
   }

   public boolean getDefaultValue() {
      return defaultValue;
   }
}
