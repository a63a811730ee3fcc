/*
 * A checked exception wrapping an IOException. Its user message puts a file-missing hint before
 * the localized message.
 */
package unnamed;

import java.io.IOException;

public class MissingFileException extends ReportableException {
   public MissingFileException(String message, IOException cause) {
      super(message, cause);
   }

   @Override
   public UserMessage describe() {
      return new UserMessage("Maybe the file is gone!?\n" + this.getLocalizedMessage());
   }
}
