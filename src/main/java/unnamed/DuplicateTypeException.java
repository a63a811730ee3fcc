/*
 * Compile error whose message names the type that was declared twice.
 */
package unnamed;

class DuplicateTypeException extends CompileException
{
	DuplicateTypeException(AbstractValue type)
	{
		super("Duplicate type: " + type.getTypeName());
	}
}
