/*
 * An IR function type made of a return type and a raw list of parameter types. Its display name
 * both prints the type and decides identity: isIdentical compares display names rather than
 * fields.
 */
package unnamed;

import java.util.List;

/**
 * The type of a function: its return type and parameter types, written {@code ret (params)*} in the IR.
 */
final class IrFunctionType extends AbstractValue
{
	private final AbstractValue returnType;
	private final List paramTypes;

	IrFunctionType(final AbstractValue returnType, final List paramTypes)
	{
		this.returnType = returnType;
		this.paramTypes = paramTypes;
	}

	public AbstractValue getReturnType()
	{
		return returnType;
	}

	public List getParamTypes()
	{
		return paramTypes;
	}

	public AbstractValue getParamType(final int index)
	{
		// Unchecked cast: an element that is not an AbstractValue throws ClassCastException.
		return (AbstractValue) paramTypes.get(index);
	}

	@Override
	public String getDisplayName()
	{
		final StringBuilder text = new StringBuilder(returnType.getDisplayName()).append(" (");
		// Example: return type i32 with params float and i8 gives "i32 (float, i8)*"; with no
		// params it gives "i32 ()*".
		for (int i = 0; i < paramTypes.size(); i++)
		{
			if (i > 0)
				text.append(", ");
			text.append(((AbstractValue) paramTypes.get(i)).getDisplayName());
		}
		return text.append(")*").toString();
	}

	@Override
	public int getDepth()
	{
		return 8;
	}

	@Override
	public int getPrecedence()
	{
		return 8;
	}

	@Override
	public boolean isIdentical(final AbstractValue other)
	{
		return other instanceof IrFunctionType && getDisplayName().equals(other.getDisplayName());
	}

	SubroutineMetadata compileSubroutine(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		// Hands itself to the builder, which makes the matching subroutine debug type.
		return builder.createSubroutineType(this);
	}

	@Override
	public AbstractValue duplicate()
	{
		return this;
	}
}
