/*
 * Singleton atom type named "constant_multiply_atom" that reports itself as static, not
 * serializable and of type name "constant". Its atom class is ConstantAtom. getContext returns
 * ConstantAtom.create(), while createContext builds one with the constructor through createAtom.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;

import java.util.List;

public class ConstantMultiplyAtom extends BaseAtom
{
    public static final ConstantMultiplyAtom INSTANCE = new ConstantMultiplyAtom();

    private ConstantMultiplyAtom()
    {
        super("constant_multiply_atom", 303);
    }

    @Override
    public void initialize()
    {
        // Initialization registers the shared BaseAtom.DEFAULTS as parameters; addParameters adds
        // nothing beyond the superclass.
        addParameters(BaseAtom.DEFAULTS);
    }

    @Override
    protected void addParameters(List list)
    {
        super.addParameters(list);
    }

    @Override
    public void close()
    {
        super.close();
    }

    @Override
    public Class getAtomClass()
    {
        return ConstantAtom.class;
    }

    protected ConstantAtom createAtom()
    {
        return new ConstantAtom();
    }

    @Override
    public boolean isStatic()
    {
        return true;
    }

    public ConstantAtom getAtom()
    {
        return ConstantAtom.create();
    }

    @Override
    public boolean isSerializable()
    {
        return false;
    }

    @Override
    public String getTypeName()
    {
        return "constant";
    }

    @Override
    public ModelObject getContext()
    {
        return getAtom();
    }

    @Override
    protected ModelObject createContext()
    {
        return createAtom();
    }
}
