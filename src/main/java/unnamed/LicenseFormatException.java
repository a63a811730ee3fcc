/*
 * Header error; the fatal flag is set for a wrong magic prefix or an older file version.
 */
package unnamed;

public class LicenseFormatException extends Exception {
   private boolean fatal;

   public LicenseFormatException(boolean fatal) {
      this.fatal = fatal;
   }

   public boolean isFatal() {
      return this.fatal;
   }
}
