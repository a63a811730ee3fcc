/*
 * Describes a signed 32-bit integer type: its width, its signedness and which long values fit in
 * it.
 */
package unnamed;

/**
 * Signed integer type of 32 bit width.
 *
 */
final class IntType
    extends IntegerType
{

    public IntType() {}

    @Override
    public int getBitWidth()
    {
        return 32;
    }


    @Override
    public boolean isSigned()
    {
        return true;
    }


    /**
     * The range is inclusive, so 2147483647 fits but 2147483648 does not.
     */
    @Override
    public boolean fitsValue(long il)
    {
        return Integer.MIN_VALUE <= il && il <= Integer.MAX_VALUE;
    }
}
