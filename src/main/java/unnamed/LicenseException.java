/*
 * Checked error for license data that is missing, unreadable, or fails verification.
 */
package unnamed;

public class LicenseException extends Exception {
   public LicenseException() {
   }

   public LicenseException(Throwable ex) {
      super(ex);
   }

   public LicenseException(String message) {
      super(message);
   }
}
