package unnamed;

/**
 * An index applied to a value that can't be indexed.
 */
class NotIndexableError extends CompileException
{
	NotIndexableError(final TypeRef node)
	{
		super("Not an array, vector or pointer: " + node.describe(), node.getLocation());
	}
}
