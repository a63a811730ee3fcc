package unnamed;

/**
 * A string field of a model type: its name and id, the type that holds it, its default, the lengths
 * its values may have and its flags.
 */
public class FileParameter {
   private final String name;
   private final int id;
   private final Host owner;
   private final String defaultValue;
   private final Object format;
   private final int minLength;
   private final int maxLength;
   private final int flags;

   public FileParameter( final String name, final int id, final Host owner, final String defaultValue,
      final Object format, final int minLength, final int maxLength, final int flags ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.defaultValue = defaultValue;
      this.format = format;
      this.minLength = minLength;
      this.maxLength = maxLength;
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

   public String getDefaultValue() {
      return defaultValue;
   }

   public int getFlags() {
      return flags;
   }

   /** Whether the text has a length the field allows. */
   public boolean isValidLength( final String value ) {
      return value != null && value.length() >= minLength && value.length() <= maxLength;
   }

   @Override
   public String toString() {
      return owner + "." + name;
   }
}
