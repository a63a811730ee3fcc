/*
 * Models one function parameter: check declares its name in the function's scope, checkSemantics
 * replaces its type with the resolved one, and its IR value is a local named after it with a
 * percent sign. It writes no code of its own, and it reports itself as constant.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * A parameter of a function: its type and name; inside the function it is a read-only value.
 */
class FunctionArgument extends DeclarationNode
{
	private AbstractValue type;
	private final String name;
	/**
	 * Position in the owning function's parameter list; it is set by the FunctionDecl constructor
	 * and renumbered when setOwner prepends this.
	 */
	private int argIndex;

	FunctionArgument(final AbstractValue type, final String name)
	{
		this.type = type;
		this.name = name;
	}

	public AbstractValue getArgumentType()
	{
		return type;
	}

	@Override
	public AbstractValue getType()
	{
		return type;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	public int getArgIndex()
	{
		return argIndex;
	}

	void setArgIndex(final int argIndex)
	{
		this.argIndex = argIndex;
	}

	@Override
	DeclarationNode getMember(final String member) throws PointerMemberAccessException, MemberNotFoundException
	{
		return type.memberNotFound(member);
	}

	public boolean isConst()
	{
		return true;
	}

	public ScopeContext getScope()
	{
		return getContext();
	}

	/** The parameter as written in an IR function header. */
	public String toIrString()
	{
		return type.getDisplayName() + " %" + name;
	}

	@Override
	TypedBinding createValue()
	{
		return new TypedBinding("%" + name, type);
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		if (!type.isChecked())
			type.check(scope);
		// The scope passed in is the one Function2.check makes for the body, so parameter names
		// are bound only inside that function.
		scope.getBindings().declareEntity(name, this);
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		type = type.resolveType();
	}

	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer)
	{
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		type.write(out);
		out.write(" " + name);
	}

	@Override
	public DeclarationNode copyNode()
	{
		// argIndex is not copied; the copy gets its position when the FunctionDecl constructor
		// numbers the copied list.
		final FunctionArgument copy = new FunctionArgument(type.duplicate(), name);
		copy.setLocation(getLocation());
		return copy;
	}
}
