package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the blocks of a licence file with the AES key that the RSA block yields.
 */
public final class ByteCipher {
   private ByteCipher() {
   }

   public static byte[] decrypt(byte[] data, byte[] key) throws LicenseException {
      try {
         Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
         cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
         return cipher.doFinal(data);
      } catch (GeneralSecurityException | IllegalArgumentException e) {
         throw new LicenseException(e);
      }
   }
}
