package unnamed;

/**
 * An argument of an action ({@link ActionParameter}): its name and its type.
 */
public class ArgumentSpec {
   private final String name;
   private final TextType type;

   public ArgumentSpec(String name, TextType type) {
      this.name = name;
      this.type = type;
   }

   @Override
   public String toString() {
      return name + ": " + type;
   }
}
