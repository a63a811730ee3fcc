/*
 * Describes a signed 8-bit integer type: its width, its signedness and which long values fit in
 * it.
 */
package unnamed;

/**
 * Signed integer type of 8 bit width.
 *
 */
final class ByteType
    extends IntegerType
{

    public ByteType() {}

    @Override
    public int getBitWidth()
    {
        return 8;
    }


    @Override
    public boolean isSigned()
    {
        return true;
    }


    /**
     * The range is inclusive, so -128 and 127 fit but 128 does not.
     */
    @Override
    public boolean fitsValue(long il)
    {
        return Byte.MIN_VALUE <= il && il <= Byte.MAX_VALUE;
    }
}
