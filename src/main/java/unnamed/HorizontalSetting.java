package unnamed;

/**
 * A boolean field of a model type: its name and id, the type that holds it, its default and its flags.
 */
public class HorizontalSetting {
   private final String name;
   private final int id;
   private final Host owner;
   private final boolean defaultValue;
   private final int flags;

   public HorizontalSetting( final String name, final int id, final Host owner, final boolean defaultValue,
      final int flags ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.defaultValue = defaultValue;
      this.flags = flags;
   }

   /** A field whose default is not given (null) defaults to false. */
   public HorizontalSetting( final String name, final int id, final Host owner, final Boolean defaultValue,
      final int flags ) {
      this(name, id, owner, defaultValue != null && defaultValue, flags);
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

   public boolean getDefaultValue() {
      return defaultValue;
   }

   public int getFlags() {
      return flags;
   }

   @Override
   public String toString() {
      return owner + "." + name;
   }
}
