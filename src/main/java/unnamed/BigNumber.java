package unnamed;

import java.math.BigInteger;

/**
 * A non-negative big integer for the RSA arithmetic of {@link RsaDecoder}.
 * The bytes are an unsigned big-endian magnitude; an empty array is zero.
 */
public final class BigNumber implements Comparable<BigNumber> {
   private final BigInteger value;

   public BigNumber(byte[] magnitude) {
      this(1, magnitude);
   }

   public BigNumber(int signum, byte[] magnitude) {
      this(new BigInteger(signum, magnitude));
   }

   private BigNumber(BigInteger value) {
      this.value = value;
   }

   public int bitLength() {
      return this.value.bitLength();
   }

   public BigNumber modPow(BigNumber exponent, BigNumber modulus) {
      return new BigNumber(this.value.modPow(exponent.value, modulus.value));
   }

   public byte[] toByteArray() {
      return this.value.toByteArray();
   }

   @Override
   public int compareTo(BigNumber other) {
      return this.value.compareTo(other.value);
   }
}
