package unnamed;

/**
 * A string field of a model type: its name and id, the type that holds it, its default, the lengths
 * its values may have and its flags.
 */
public class FileParameter extends TypeField {
   private final String defaultValue;
   private final Object format;
   private final int minLength;
   private final int maxLength;

   public FileParameter( final String name, final int id, final Host owner, final String defaultValue,
      final Object format, final int minLength, final int maxLength, final int flags ) {
      super(name, id, owner, flags);
      this.defaultValue = defaultValue;
      this.format = format;
      this.minLength = minLength;
      this.maxLength = maxLength;
   }

   public String getDefaultValue() {
      return defaultValue;
   }

   /** Whether the text has a length the field allows. */
   public boolean isValidLength( final String value ) {
      return value != null && value.length() >= minLength && value.length() <= maxLength;
   }
}
