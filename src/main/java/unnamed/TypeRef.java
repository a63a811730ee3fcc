/*
 * Abstract base for typed expressions in the compiler tree. Subclasses supply cloneType,
 * getBaseType and emitValue; the other copy, resolve and conversion methods route to one of these
 * or to resolve, which by default returns the expression itself. Emission runs in order: emit
 * asserts the expression was checked and verified, calls beginEmit, then stores emitValue's result
 * in node for getNodeValue and getEmittedValue to read later. Member lookup and element or
 * assignment emission are left to the base type.
 */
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
        // Nullability here just follows isFoldable.
        return isFoldable();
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
        // With no base type yet, every name counts as present.
        AbstractValue type = getBaseType();
        if (type == null) {
            return true;
        }
        return type.hasMember(name);
    }

    TypeRef failUnknownMember(String member) throws MemberNotFoundException
    {
        assert Assertions5.check(hasFieldNamed(member));
        // Always throws; the return type only lets callers use it where an expression is expected.
        throw new MemberNotFoundException(this, member);
    }

    public DeclarationNode lookupMember(String name) throws CompileException
    {
        // Unlike hasFieldNamed, this has no null check, so a missing base type throws
        // NullPointerException.
        return getBaseType().memberNotFound(name);
    }

    /**
     * The three precedence methods call each other in a cycle, so a subclass must override at
     * least one or a call overflows the stack.
     */
    int getPrecedence() { return precedence(); }

    int precedence() { return getPriority(); }

    int getPriority() { return getPrecedence(); }

    /** The value of the expression once its code is emitted. */
    protected TypedBinding emittedValue;

    public TypedBinding getEmittedValue()
    {
        // Falls back to node, the value stored by emit, while no separate emitted value is set.
        return emittedValue != null ? emittedValue : node;
    }

    /** The constant the expression comes to, once analysed. */
    public TypeRef evaluate() throws ResolveException, CompileException
    {
        return resolve();
    }

    public TypeRef copy()
    {
        return cloneType();
    }

    public String getTypeName()
    {
        // Gives an empty name while the type is still unknown.
        return getBaseType() != null ? getBaseType().getDisplayName() : "";
    }

    private Object range;
    private Object origin;

    public Object getRange()
    {
        return range;
    }

    public void setRange(Object range)
    {
        this.range = range;
    }

    public Object getOrigin()
    {
        return origin;
    }

    public void setOrigin(Object origin)
    {
        this.origin = origin;
    }

    public TypeRef simplify() throws ResolveException, CompileException
    {
        return resolve();
    }

    public DeclarationNode getMember(String name) throws CompileException
    {
        return lookupMember(name);
    }

    protected final void writeOperand(IrOutputStream os, TypeRef expr) throws IOException
    {
        writeWithPrecedence(os, expr);
    }

    /** Emits the element of this value at the index (an array, a vector, a pointer). */
    TypedBinding emit(LlvmIrWriter emitter, TypedBinding index)
            throws IOException, ResolveException, MissingFileException, CompileException
    {
        // Emits this value first, then asks the base type to index into it, passing the inherited
        // source location.
        TypedBinding value = emitValue(emitter);
        return getBaseType().evaluateWith(emitter, value, index, location);
    }

    public TypeRef resolveRef() throws ResolveException, CompileException
    {
        return resolve();
    }

    AbstractValue getResultType()
    {
        return getBaseType();
    }

    boolean hasType()
    {
        return getBaseType() != null;
    }

    protected final void writeWithPrecedence(IrOutputStream os, TypeRef expr) throws IOException
    {
        // A larger number binds more loosely: an operand with precedence 3 inside an expression
        // with precedence 2 is wrapped in parentheses, while an equal or smaller one is not.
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
        // emit is final: the expression must already be checked and verified, and subclasses plug
        // in through emitValue.
        assert Assertions5.check(isChecked());
        assert Assertions5.check(isVerified());

        beginEmit(emitter);
        // Stores the result so getNodeValue and getEmittedValue can read it after emission.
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
        // The left side is emitted as a value, and the base type combines it with rhs using the
        // inherited flags.
        TypedBinding lhs = emitValue(emitter);
        return getBaseType().evaluateWith(emitter, lhs, rhs, flags);
    }

    public TypedBinding getNodeValue()
    {
        // Valid only after emit has run; before that node is null.
        assert Assertions5.check(node != null);
        return node;
    }

    @Override
    public AbstractStatement toStatement()
    {
        // The statement and type conversions below reuse cloneType or resolve, so each gives a
        // copy or the resolved form of this expression.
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
