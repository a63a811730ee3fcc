/*
 * Describes a signed 16-bit integer type: its width, its signedness and which long values fit in
 * it.
 */
package unnamed;

/**
 * Signed integer type of 16 bit width.
 *
 */
final class ShortType
    extends IntegerType
{

    public ShortType() {}

    @Override
    public int getBitWidth()
    {
        return 16;
    }


    @Override
    public boolean isSigned()
    {
        return true;
    }


    /**
     * The range is inclusive, so -32768 and 32767 fit but 32768 does not.
     */
    @Override
    public boolean fitsValue(long il)
    {
        return Short.MIN_VALUE <= il && il <= Short.MAX_VALUE;
    }

}
