/*
 * The base checked exception whose subclasses must supply a UserMessage; two of its constructors
 * are package-private.
 */
package unnamed;

public abstract class ReportableException extends Exception {
   ReportableException(String message) {
      super(message);
   }

   ReportableException(String message, Throwable cause) {
      super(message, cause);
   }

   protected ReportableException() {
   }

   public abstract UserMessage describe();
}
