/*
 * Describes a signed 64-bit integer type: its width, its signedness and its value range.
 */
package unnamed;

/**
 * Signed integer type of 64 bit width.
 *
 */
final class LongType
    extends IntegerType
{

    public LongType() {}

    @Override
    public int getBitWidth()
    {
        return 64;
    }


    @Override
    public boolean isSigned()
    {
        return true;
    }


    /**
     * Every long already lies within the 64-bit signed range, so no check is needed.
     */
    @Override
    public boolean fitsValue(long il)
    {
        return true;
    }
}
