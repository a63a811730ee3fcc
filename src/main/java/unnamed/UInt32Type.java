/*
 * Unsigned 32-bit integer type: fitsValue accepts 0 to 4294967295, which is 2^32 - 1, and rejects
 * every negative value.
 */
package unnamed;

final class UInt32Type extends IntegerType
{
    public UInt32Type() {
    }
    
    @Override
    public int getBitWidth() {
        return 32;
    }
    
    @Override
    public boolean isSigned() {
        return false;
    }
    
    @Override
    public boolean fitsValue(final long n) {
        return 0L <= n && n <= 4294967295L;
    }
}
