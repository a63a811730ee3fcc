/*
 * Unsigned 8-bit integer type: fitsValue accepts 0 to 255, which is 2^8 - 1, and rejects every
 * negative value.
 */
package unnamed;

final class UInt8Type extends IntegerType
{
    public UInt8Type() {
    }
    
    @Override
    public int getBitWidth() {
        return 8;
    }
    
    @Override
    public boolean isSigned() {
        return false;
    }
    
    @Override
    public boolean fitsValue(final long n) {
        return 0L <= n && n <= 255L;
    }
}
