/*
 * A single shared wildcard floating type: it writes itself as any_float in IR text, reports a
 * 64-bit width and the name double, and answers true to isAny.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class AnyFloatType extends FloatingType {

    private AnyFloatType() {
    }

    @Override
    public int getBitWidth()
    {
        return (64);
    }

    public static AnyFloatType getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void writeTo(IrOutputStream os) throws IOException
    {
        os.write("any_float");
    }

    @Override
    public String getName()
    {
        return ("double");
    }

    @Override
    public boolean isAny()
    {
        return true;
    }

    /**
     * Built eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final AnyFloatType INSTANCE = new AnyFloatType();

}
