package unnamed;

/**
 * An array type whose size is not a positive constant.
 */
class InvalidArraySizeError extends CompileException
{
	InvalidArraySizeError(final ArrayTypeNode node)
	{
		super("The size of an array must be a constant larger than 0: " + node.describe(), node.getLocation());
	}
}
