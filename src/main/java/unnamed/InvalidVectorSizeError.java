package unnamed;

/**
 * A vector type whose size is not a positive constant.
 */
class InvalidVectorSizeError extends CompileException
{
	InvalidVectorSizeError(final VectorType node)
	{
		super("The size of a vector must be a constant larger than 0: " + node.describe(), node.getLocation());
	}
}
