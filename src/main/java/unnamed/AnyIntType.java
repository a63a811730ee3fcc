/*
 * Wildcard integer type, shared as one static instance, that reports itself as signed and 64 bits
 * wide, accepts any value and prints as any_int.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Integer type that accepts any integer value.
 */
final class AnyIntType
    extends IntegerType
{

    public AnyIntType() {}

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


    public static AnyIntType getInstance()
    {
        return INSTANCE;
    }


    @Override
    boolean isWildcard()
    {
        return true;
    }


    @Override
    public void write(IrOutputStream out)
        throws IOException
    {
        out.print("any_int");
    }


    /**
     * Returns true for every long, so no range check ever rejects a value against this type.
     */
    @Override
    public boolean fitsValue(long il)
    {
        return true;
    }


    private static final AnyIntType INSTANCE = new AnyIntType();
   

  
}
