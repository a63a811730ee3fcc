package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class TypeRef extends AbstractStatement {

    protected TypedBinding node;

    public abstract TypeRef cloneType();

    public TypeRef resolve() throws ResolveException, CompileException
    {
        return this;
    }

    abstract AbstractValue getBaseType();

    @Override
    public boolean isTerminal()
    {
        return false;
    }

    boolean isNullable()
    {
        return false;
    }

    boolean isAssignableFrom(TypeRef baseExpr)
    {
        return false;
    }

    boolean isEmptyValue()
    {
        return false;
    }

    DeclarationNode getNodeForm()
    {
        throw new IllegalStateException("Unimplemented");
    }

    boolean hasFieldNamed(String name)
    {
        AbstractValue type = getBaseType();
        if (type == null) {
            return true;
        }
        return type.hasMember(name);
    }

    TypeRef failUnknownMember(String member) throws MemberNotFoundException
    {
        assert Assertions5.check(hasFieldNamed(member));
        throw new MemberNotFoundException(this, member);
    }

    public DeclarationNode lookupMember(String name) throws CompileException
    {
        return getBaseType().memberNotFound(name);
    }

    abstract int getPrecedence();

    protected final void writeWithPrecedence(IrOutputStream os, TypeRef expr) throws IOException
    {
        if (getPrecedence() < expr.getPrecedence()) {
            os.write('(');
            expr.writeTo(os);
            os.write(')');
        }
        else {
            expr.writeTo(os);
        }
    }

    @Override
    protected boolean describeSelf()
    {
        return (super.describeSelf());
    }

    @Override
    void prepareEmit(LlvmIrWriter e)
    {
    }

    @Override
    public final void emit(LlvmIrWriter emitter)
            throws IOException, ResolveException, MissingFileException, CompileException
    {
        assert Assertions5.check(isResolved());
        assert Assertions5.check(isVerified());

        beginEmit(emitter);
        node = emitValue(emitter);
    }

    abstract TypedBinding emitValue(LlvmIrWriter e)
            throws IOException, ResolveException, MissingFileException, CompileException;

    protected TypedBinding emitMember(LlvmIrWriter e, String fn)
            throws IOException, ResolveException, MissingFileException, CompileException
    {
        TypedBinding l = emitValue(e);
        return getBaseType().evaluateMember(e, l, fn);
    }

    protected TypedBinding emitAssign(LlvmIrWriter emitter, TypedBinding rhs)
            throws IOException, ResolveException, MissingFileException, CompileException
    {
        beginEmit(emitter);
        TypedBinding lhs = emitValue(emitter);
        return getBaseType().evaluateWith(emitter, lhs, rhs, flags);
    }

    public TypedBinding getNodeValue()
    {
        assert Assertions5.check(node != null);
        return node;
    }

    @Override
    public AbstractStatement toStatement()
    {
        return cloneType();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException
    {
        return resolve();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException
    {
        return resolve();
    }

    @Override
    public Node toSimpleType()
    {
        return cloneType();
    }

    @Override
    public Object clone()
    {
        return cloneType();
    }
}
