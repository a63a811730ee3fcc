package unnamed;

/**
 * The type of a text argument of an action: one instance.
 */
public final class TextType {
   private static final TextType INSTANCE = new TextType();

   private TextType() {
   }

   public static TextType getInstance() {
      return INSTANCE;
   }

   @Override
   public String toString() {
      return "text";
   }
}
