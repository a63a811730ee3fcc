package unnamed;

/** A message for the user about an error, in words the user can act on. */
public class UserMessage {
   private final String text;

   public UserMessage(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }

   @Override
   public String toString() {
      return this.text;
   }
}
