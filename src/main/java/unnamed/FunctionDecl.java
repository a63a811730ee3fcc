package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A function that calls can name: its return type and parameters, and how arguments match them.
 */
abstract class FunctionDecl extends DeclarationNode
{
	AbstractValue returnType;
	final String name;
	final List arguments;

	FunctionDecl(final String name, final AbstractValue returnType, final List arguments)
	{
		this.name = name;
		this.returnType = returnType;
		this.arguments = new ArrayList(arguments);
		for (int i = 0; i < this.arguments.size(); i++)
			((FunctionArgument) this.arguments.get(i)).setArgIndex(i);
		setName(name);
	}

	public AbstractValue getReturnType()
	{
		return returnType;
	}

	public List getParameters()
	{
		return arguments;
	}

	public List getParams()
	{
		return arguments;
	}

	public int getArgCount()
	{
		return arguments.size();
	}

	public AbstractValue getParamType(final int index)
	{
		return ((FunctionArgument) arguments.get(index)).getArgumentType();
	}

	public AbstractValue getArgType(final int index)
	{
		return getParamType(index);
	}

	/**
	 * The number of leading argument types (a list of types or typed expressions) that the parameters take;
	 * equal to the number of arguments when the function takes all of them.
	 */
	public int matchArguments(final List argumentTypes)
	{
		if (argumentTypes.size() != arguments.size())
			return -1;
		int matched = 0;
		for (final Object argument : argumentTypes)
		{
			final AbstractValue type = argument instanceof TypeRef ? ((TypeRef) argument).getBaseType()
				: (AbstractValue) argument;
			if (type == null || !getParamType(matched).isEqualTo(type))
				break;
			matched++;
		}
		return matched;
	}

	/** Whether the function takes the given argument expressions. */
	public boolean matches(final List arguments)
	{
		return matchArguments(arguments) == arguments.size();
	}

	/** Readies the function to be called (its code is analysed first). */
	public void prepareCall() throws ResolveException, CompileException
	{
		analyze();
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	@Override
	public AbstractValue getType()
	{
		return getFunctionType();
	}

	public IrFunctionType getFunctionType()
	{
		final List types = new ArrayList();
		for (final Object argument : arguments)
			types.add(((FunctionArgument) argument).getArgumentType());
		return new IrFunctionType(returnType, types);
	}

	public void writeDeclaration(final com.drarovan.base.io.IrOutputStream out) throws java.io.IOException
	{
		write(out);
	}
}
