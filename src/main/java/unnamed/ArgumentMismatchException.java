/*
 * Reports a call that no function of the name accepts, listing the types of the arguments given.
 */
package unnamed;

import java.util.List;

/**
 * A call whose arguments fit no function of the name.
 */
class ArgumentMismatchException extends CompileException
{
	ArgumentMismatchException(final DeclarationNode function, final List arguments, final SourceLocation location)
	{
		super("No function " + function.getDisplayName() + " takes the arguments " + describe(arguments), location);
	}

	private static String describe(final List arguments)
	{
		final StringBuilder text = new StringBuilder("(");
		for (int i = 0; i < arguments.size(); i++)
		{
			if (i > 0)
				text.append(", ");
			final TypeRef argument = (TypeRef) arguments.get(i);
			// An argument with a base type is shown by that type. Two arguments read as (first,
			// second), and an empty list reads as ().
			text.append(argument.getBaseType() != null ? argument.getBaseType().describe() : argument.describe());
		}
		return text.append(")").toString();
	}
}
