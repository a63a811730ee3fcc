package unnamed;

import com.drarovan.ramona.core.ModelObject;

/** An atom of a Nitro device whose output is a constant; {@link ConstantMultiplyAtom} multiplies its input by it. */
public class ConstantAtom extends ModelObject
{
    public static ConstantAtom create()
    {
        return new ConstantAtom();
    }
}
