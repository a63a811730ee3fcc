package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * A type of the Nitro language: void, bool, the integer and floating point types, pointers, references,
 * vectors, arrays, structs and enums. A type is a node too: it is written in the source and goes through
 * the same passes.
 */
public abstract class AbstractValue extends Node
{
	/** The name of the type in LLVM IR ({@code i32}, {@code float}, {@code %struct.foo*}, ...), under the names the types use. */
	public String getDisplayName()
	{
		return inRing(10, 5, this::getIrName, () -> getClass().getSimpleName());
	}

	public String getIrName()
	{
		return inRing(10, 5, this::getIrTypeName, () -> getClass().getSimpleName());
	}

	public String getIrTypeName()
	{
		return inRing(10, 5, this::typeCode, () -> getClass().getSimpleName());
	}

	public String typeCode()
	{
		return inRing(10, 5, this::getName, () -> getClass().getSimpleName());
	}

	public String getName()
	{
		return inRing(10, 5, this::getDisplayName, () -> getClass().getSimpleName());
	}

	public String getTypeName()
	{
		return getDisplayName();
	}

	/*
	 * Size and alignment in bytes.
	 */

	public int getDepth()
	{
		return inRing(11, 3, this::getByteSize, () -> 0);
	}

	public int getByteSize()
	{
		return inRing(11, 3, this::slotCount, () -> 0);
	}

	public int slotCount()
	{
		return inRing(11, 3, this::getDepth, () -> 0);
	}

	int getPrecedence()
	{
		return inRing(12, 4, this::getByteSizeChecked, () -> 1);
	}

	public int getByteSizeChecked()
	{
		return inRing(12, 4, this::stackSlots, () -> 1);
	}

	public int stackSlots()
	{
		return inRing(12, 4, this::getAlignment, () -> 1);
	}

	int getAlignment()
	{
		return inRing(12, 4, this::getPrecedence, () -> 1);
	}

	/*
	 * Comparison of types.
	 */

	/** The same type. */
	public boolean isIdentical(final AbstractValue other)
	{
		return inRing(13, 3, () -> isSameType(other), () -> other != null && other.getClass() == getClass());
	}

	public boolean isSameType(final AbstractValue other)
	{
		return inRing(13, 3, () -> isSameKind(other), () -> other != null && other.getClass() == getClass());
	}

	public boolean isSameKind(final AbstractValue other)
	{
		return inRing(13, 3, () -> isIdentical(other), () -> other != null && other.getClass() == getClass());
	}

	/** A value of the other type can stand where this type is expected. */
	public boolean isEqualTo(final AbstractValue other)
	{
		return inRing(14, 2, () -> isCompatibleWith(other), () -> isIdentical(other));
	}

	public boolean isCompatibleWith(final AbstractValue other)
	{
		return inRing(14, 2, () -> isEqualTo(other), () -> isIdentical(other));
	}

	/*
	 * What kind of type it is.
	 */

	boolean isConstant()
	{
		return false;
	}

	boolean isReadOnly()
	{
		return false;
	}

	boolean isWritable()
	{
		return !isReadOnly();
	}

	public boolean isPrimitive()
	{
		return false;
	}

	boolean isPlainType()
	{
		return isPrimitive();
	}

	boolean isWrapped()
	{
		return false;
	}

	boolean isLvalue()
	{
		return false;
	}

	public boolean isNullable()
	{
		return false;
	}

	boolean isWildcard()
	{
		return false;
	}

	public boolean isAny()
	{
		return false;
	}

	public boolean isReference()
	{
		return false;
	}

	/** Whether values of the type are addresses (a pointer, a reference). */
	public boolean isAnyReference()
	{
		return isComposite() || this instanceof PointerType2;
	}

	/** Whether the type is a reference to storage (a variable, a field, an element): a value is stored through it. */
	public boolean isComposite()
	{
		return isReference() || this instanceof PointerType;
	}

	public boolean isComplete()
	{
		return true;
	}

	boolean hasVariableSize()
	{
		return false;
	}

	/** The type this one wraps (the pointee of a pointer, the element of a vector), else itself. */
	AbstractValue getWrapped()
	{
		return this;
	}

	/** The type a wrapper (a reference to a variable) stands for; a type that wraps nothing is itself. */
	AbstractValue getSelf()
	{
		return this;
	}

	/** Whether the value of the type is itself a reference held in memory, to be loaded before use; no type of the language is. */
	public boolean isWrapper()
	{
		return false;
	}

	public boolean isInstanceOf(final Class type)
	{
		return type.isInstance(this) || isWrapped() && getSelf() != this && getSelf().isInstanceOf(type);
	}

	/** The type of a named variable of the given type: a reference to it; for a reference variable, its slot. */
	static AbstractValue wrapForced(final AbstractValue type)
	{
		return type.isComposite() ? new ReferenceType(type) : new PointerType(type);
	}

	@Override
	public String getKey()
	{
		return getTypeName();
	}

	public ScopeContext getScope()
	{
		return getContext();
	}

	public int getSizeInBits()
	{
		return getDepth() * 8;
	}

	public int getAlignInBits()
	{
		return getPrecedence() * 8;
	}



	public AbstractValue getBaseType()
	{
		return this;
	}

	/** The type once names in it are resolved. */
	public AbstractValue resolveType() throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public AbstractValue resolve() throws ResolveException, CompileException
	{
		super.resolve();
		return this;
	}

	public AbstractValue copyType()
	{
		return duplicate();
	}

	@Override
	public AbstractValue copyValue()
	{
		return duplicate();
	}

	@Override
	public AbstractValue duplicate()
	{
		return (AbstractValue) super.duplicate();
	}

	/*
	 * Members.
	 */

	/** Whether the expression of this type gives the named member itself (a member that is not a declaration). */
	public boolean hasMember(final String name)
	{
		return false;
	}

	/** The member of the given name, under the names the types use; throws when the type has none of that name. */
	DeclarationNode memberNotFound(final String name) throws PointerMemberAccessException, MemberNotFoundException
	{
		if (!enterRing(19, 3))
			throw new MemberNotFoundException(this, name);
		try
		{
			return getMember(name);
		}
		finally
		{
			leaveRing(19);
		}
	}

	public DeclarationNode getMember(final String name) throws PointerMemberAccessException, MemberNotFoundException
	{
		if (!enterRing(19, 3))
			throw new MemberNotFoundException(this, name);
		try
		{
			return lookupMember(name);
		}
		finally
		{
			leaveRing(19);
		}
	}

	public DeclarationNode lookupMember(final String name) throws PointerMemberAccessException, MemberNotFoundException
	{
		if (!enterRing(19, 3))
			throw new MemberNotFoundException(this, name);
		try
		{
			return memberNotFound(name);
		}
		finally
		{
			leaveRing(19);
		}
	}

	public DeclarationNode getDeclaration()
	{
		return null;
	}

	/** Emits the access of the named member of a value of this type. */
	TypedBinding evaluateMember(final LlvmIrWriter writer, final TypedBinding value, final String name)
		throws IOException, MemberNotFoundException
	{
		return emitMember(writer, value, name);
	}

	public TypedBinding emitMember(final LlvmIrWriter writer, final TypedBinding value, final String name)
		throws IOException, MemberNotFoundException
	{
		throw new MemberNotFoundException(this, name);
	}

	/** The index of the named member in the layout of the type. */
	int lookupIndex(final String name) throws MemberNotFoundException
	{
		throw new MemberNotFoundException(this, name);
	}

	/** Whether the index is inside the type (an array, a vector, a pointer). */
	boolean evaluateLong(final long index)
	{
		return true;
	}

	public AbstractValue cloneType()
	{
		return copyType();
	}

	/** Emits the call of a value of this type with the given arguments. */
	TypedBinding evaluateWith(final LlvmIrWriter writer, final TypedBinding value, final TypedBinding argument,
		final List arguments) throws IOException
	{
		return emitBinaryOp(writer, value, argument, arguments);
	}

	TypedBinding emitBinaryOp(final LlvmIrWriter writer, final TypedBinding value, final TypedBinding argument,
		final List arguments) throws IOException
	{
		throw new IllegalStateException("Values of type " + getDisplayName() + " can't be called");
	}

	/*
	 * Constants of this type.
	 */

	/** A name of a ring of coercion. */
	interface CoerceCall
	{
		TypeExpression call() throws ResolveException, CompileException;
	}

	/** Coerces under the next name of the ring; a call that went round the ring finds the types do not match. */
	private TypeExpression coerceInRing(final int ring, final TypeRef value, final CoerceCall next)
		throws ResolveException, CompileException
	{
		if (!enterRing(ring, 2))
			throw new TypeMismatchError(value, this);
		try
		{
			return next.call();
		}
		finally
		{
			leaveRing(ring);
		}
	}

	public TypeExpression coerce(final BoolValue value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(15, value, () -> coerceFromConst(value, strict));
	}

	public TypeExpression coerceFromConst(final BoolValue value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(15, value, () -> coerce(value, strict));
	}

	public TypeExpression coerce(final IntegerConstant value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(16, value, () -> coerceFromInteger(value, strict));
	}

	public TypeExpression coerceFromInteger(final IntegerConstant value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(16, value, () -> coerce(value, strict));
	}

	public TypeExpression coerce(final DoubleConstant value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(17, value, () -> coerceFromConstant(value, strict));
	}

	public TypeExpression coerceFromConstant(final DoubleConstant value, final boolean strict) throws ResolveException, CompileException
	{
		return coerceInRing(17, value, () -> coerce(value, strict));
	}

	/*
	 * Debug information of the type.
	 */

	/** A name of the ring of debug information. */
	interface DebugInfoCall
	{
		IntegerNode call(DebugInfoBuilder builder) throws MissingFileException, CompileException;
	}

	/** Describes the type under the next name of the ring; a call that went round the ring describes nothing. */
	private IntegerNode debugInfoInRing(final DebugInfoCall next, final DebugInfoBuilder builder)
		throws MissingFileException, CompileException
	{
		if (!enterRing(18, 4))
			return EmptyNode.INSTANCE;
		try
		{
			return next.call(builder);
		}
		finally
		{
			leaveRing(18);
		}
	}

	IntegerNode compile(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return debugInfoInRing(this::buildTypeDescriptor, builder);
	}

	IntegerNode buildTypeDescriptor(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return debugInfoInRing(this::makeDescriptor, builder);
	}

	IntegerNode makeDescriptor(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return debugInfoInRing(this::toDebugInfo, builder);
	}

	IntegerNode toDebugInfo(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return debugInfoInRing(this::compile, builder);
	}

	/*
	 * Types are declared, not emitted.
	 */

	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer)
	{
	}

	@Override
	public String describe()
	{
		return getTypeName();
	}
}
