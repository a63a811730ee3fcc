package unnamed;

/**
 * A switch with two default clauses.
 */
class DuplicateDefaultException extends CompileException
{
	DuplicateDefaultException(final LabeledStatement node)
	{
		super("More than one default in a switch", node.getLocation());
	}
}
