/*
 * Unsigned 64-bit integer type. fitsValue takes a signed long, so it accepts only 0 to
 * Long.MAX_VALUE and rejects every negative value.
 */
package unnamed;

final class UInt64Type extends IntegerType
{
    public UInt64Type() {
    }
    
    @Override
    public int getBitWidth() {
        return 64;
    }
    
    @Override
    public boolean isSigned() {
        return false;
    }
    
    @Override
    public boolean fitsValue(final long n) {
        return 0L <= n;
    }
}
