package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks the signature block of a licence file: the SHA-256 digest of its data block.
 */
public final class SignatureChecker {
   private SignatureChecker() {
   }

   public static boolean verify(byte[] signature, byte[] data) {
      try {
         return MessageDigest.isEqual(signature, MessageDigest.getInstance("SHA-256").digest(data));
      } catch (NoSuchAlgorithmException e) {
         return false;
      }
   }
}
