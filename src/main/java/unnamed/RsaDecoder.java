/*
 * Applies the RSA public-key operation to one block and strips PKCS#1 type 2 padding from the
 * result. decrypt appends the input to a buffer sized to the modulus, rejects values not below the
 * modulus, raises the number to the public exponent, renders it at fixed key length and unpads it.
 * The buffer keeps its contents between calls, so each instance serves a single decrypt;
 * LicenseReader creates a new one each time.
 */
package unnamed;

public class RsaDecoder {
   private static final BigNumber modulus = new BigNumber(new byte[]{/* PLACEHOLDER: RSA public modulus */});
   private static final BigNumber exponent = new BigNumber(new byte[]{1, 0, 1});
   private byte[] buffer;
   private int bufferLength;

   public RsaDecoder() {
      // Modulus size in bytes, rounded up: 2048 bits gives (2048+7)>>3 = 256, and 2047 bits also
      // gives 256.
      this.buffer = new byte[modulus.bitLength() + 7 >> 3];
      this.bufferLength = 0;
   }

   private void append(byte[] input, int offset, int length) {
      if (length != 0 && input != null) {
         if (this.bufferLength + length > this.buffer.length) {
            // too much input: the length is pushed past the buffer so the later copy fails
            this.bufferLength = this.buffer.length + 1;
         } else {
            System.arraycopy(input, offset, this.buffer, this.bufferLength, length);
            this.bufferLength += length;
         }
      }
   }

   public byte[] decrypt(byte[] data) throws LicenseException {
      this.append(data, 0, data.length);
      byte[] n = this.modPowPublic(this.copyRange(this.buffer, 0, this.bufferLength), modulus, exponent);
      return this.unpad(n);
   }

   private byte[] copyRange(byte[] input, int offset, int length) {
      // When the whole buffer is requested, the array itself is returned without copying.
      if (offset == 0 && length == input.length) {
         return input;
      } else {
         byte[] result = new byte[length];
         System.arraycopy(input, offset, result, 0, length);
         return result;
      }
   }

   private byte[] modPowPublic(byte[] data, BigNumber n, BigNumber e) throws LicenseException {
      // Inputs at or above the modulus are refused before exponentiation.
      BigNumber dN = this.toNumber(data, n);
      BigNumber dE = dN.modPow(e, n);
      return this.toFixedBytes(dE, n.bitLength() + 7 >> 3);
   }

   private byte[] toFixedBytes(BigNumber value, int keyLength) {
      byte[] bytes = value.toByteArray();
      int size = bytes.length;
      // A result one byte longer than the key with a leading zero is trimmed; a shorter one is
      // left-padded, e.g. 255 bytes for a 256-byte key gets one zero byte in front.
      if (size == keyLength) {
         return bytes;
      } else if (size == keyLength + 1 && bytes[0] == 0) {
         byte[] bytesTrimmed = new byte[keyLength];
         System.arraycopy(bytes, 1, bytesTrimmed, 0, keyLength);
         return bytesTrimmed;
      } else {
         assert size < keyLength;

         byte[] bytesPadded = new byte[keyLength];
         System.arraycopy(bytes, 0, bytesPadded, keyLength - size, size);
         return bytesPadded;
      }
   }

   private BigNumber toNumber(byte[] data, BigNumber n) throws LicenseException {
      BigNumber value = new BigNumber(1, data);
      if (value.compareTo(n) >= 0) {
         throw new LicenseException("data larger than modulus");
      } else {
         return value;
      }
   }

   // strips PKCS#1 block type 2 padding: 0x00 0x02 <padding> 0x00 <data>
   private byte[] unpad(byte[] input) throws LicenseException {
      int i = 0;
      if (input[i++] != 0) {
         throw new LicenseException("Data must start with zero");
      } else if (input[i++] != 2) {
         throw new LicenseException("Blocktype mismatch: " + input[1]);
      } else {
         do {
            // The first zero after the block type ends the padding, e.g. 00 02 a b 00 x y with
            // nonzero a and b returns x y.
            if ((input[i++] & 255) == 0) {
               int bytesRemaining = input.length - i;
               if (bytesRemaining <= modulus.bitLength() + 7 >> 3) {
                  byte[] result = new byte[bytesRemaining];
                  System.arraycopy(input, input.length - bytesRemaining, result, 0, bytesRemaining);
                  return result;
               }

               throw new LicenseException("Padding string too short");
            }
         } while(i != input.length);

         throw new LicenseException("Padding string not terminated");
      }
   }
}
