/*
 * Unsigned 16-bit integer type: fitsValue accepts 0 to 65535, which is 2^16 - 1, and rejects every
 * negative value.
 */
package unnamed;

final class UInt16Type extends IntegerType
{
    public UInt16Type() {
    }
    
    @Override
    public int getBitWidth() {
        return 16;
    }
    
    @Override
    public boolean isSigned() {
        return false;
    }
    
    @Override
    public boolean fitsValue(final long n) {
        return 0L <= n && n <= 65535L;
    }
}
