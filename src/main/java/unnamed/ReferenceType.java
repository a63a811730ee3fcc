/*
 * Reference type wrapping a base type that must be a PointerType; it has depth and alignment 8,
 * displays as base* and writes as base&. Identity compares base types, while equality also accepts
 * any type equal to the base. Checking, constness, lvalue status and scope all defer to the base,
 * and getSelf and getWrapped both unwrap to it.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Pointer/reference to another resource.
 *
 */
final class ReferenceType
    extends AbstractValue
{


    private AbstractValue baseType;

    /**
     * @param baseType the target type.
     */
    ReferenceType(AbstractValue baseType)
    {
        assert Assertions.verify(baseType != null);
        assert Assertions.verify(baseType instanceof PointerType);
        this.baseType = baseType;
    }

    @Override
    public int getDepth() {
        return 8;
    }


    @Override
    protected int getAlignment()
    {
        return 8;
    }


    @Override
    public String getDisplayName()
    {
        return baseType.getDisplayName() + '*';
    }


    public ReferenceType copy()
    {
        ReferenceType result = new ReferenceType(baseType.copyType());
        result.setPosition(getPosition());
        return result;
    }


    @Override
    public void write(IrOutputStream out)
        throws IOException
    {

        baseType.write(out);
        out.print('&');
    }


    @Override
    public boolean isIdentical(AbstractValue type)
    {
        // Only another ReferenceType with an identical base counts as identical, e.g. a reference
        // to int is not identical to int itself.
        if (!(type instanceof ReferenceType))
        {
            return false;
        }

        ReferenceType other = (ReferenceType) type;

        return this.baseType.isIdentical(other.baseType);
    }


    @Override
    public boolean isEqualTo(AbstractValue other)
    {
        // Unlike isIdentical, a reference counts as equal to any type its base equals, before
        // falling back to the inherited comparison.
        if (baseType.isEqualTo(other))
        {
            return true;
        }

        return super.isEqualTo(other);

    }


    @Override
    public boolean isReference()
    {
        return true;
    }


    /** The slot of a reference variable: the reference is loaded from it before use. */
    @Override
    public boolean isWrapper()
    {
        return true;
    }


    @Override
    public void check(ScopeContext context)
        throws DuplicateTypeException, CheckException
    {
        // The base is checked only when it is not an lvalue, and against the base's own scope
        // rather than the context passed in.
        if (!baseType.isLvalue())
        {
            baseType.check(getScope());
        }
    }


    @Override
    boolean isConstant()
    {
        return baseType.isConstant();
    }


    @Override
    boolean isLvalue()
    {
        return baseType.isLvalue();
    }


    @Override
    public ScopeContext getScope()
    {
        return baseType.getScope();
    }


    @Override
    protected void onAnalyze()
        throws ResolveException, CompileException
    {
        assert Assertions.verify(baseType.isComposite());
        baseType.analyze();

        // Analysis replaces the base by its resolved type; the assertions require it to be
        // composite before and after.
        baseType = baseType.resolveType();

        assert Assertions.verify(baseType.isComposite());
    }


    @Override
    public AbstractValue resolveType()
        throws ResolveException, CompileException
    {
        assert Assertions.verify(baseType.isAnalyzed());
        assert Assertions.verify(baseType.isComposite());

        // Resolution returns this reference itself, after asserting its base was already analyzed,
        // so onAnalyze must run first.
        return this;
    }


    @Override
    public AbstractValue getWrapped()
    {
        return baseType;
    }


    @Override
    public AbstractValue getSelf()
    {
        return baseType;
    }


    @Override
    IntegerNode compile(DebugInfoBuilder builder)
        throws MissingFileException, CompileException
    {
        return builder.createReferenceTypeFrom(this);
    }


    @Override
    public AbstractValue copyType()
    {
        return copy();
    }


    @Override
    public Node toBoundType()
        throws ResolveException, CompileException
    {
        return resolveType();
    }


    @Override
    public AbstractValue duplicate()
    {
        return copy();
    }


    @Override
    public Object clone()
    {
        return copy();
    }
}
