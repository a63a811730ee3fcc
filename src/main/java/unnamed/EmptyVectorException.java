/*
 * Compile error for an empty vector value, reported at the struct type's source location.
 */
package unnamed;

class EmptyVectorException extends CompileException
{
	EmptyVectorException(StructType structType)
	{
		super("Empty vector value.", structType.getSourceLocation());
	}
}
