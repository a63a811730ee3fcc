package unnamed;

/**
 * A declaration clashes with another one of the same name in its scope.
 */
public class CheckException extends CompileException
{
	public CheckException(final Node node)
	{
		super("Duplicate declaration: " + node.describe(), node.getLocation());
	}

	public CheckException(final String message, final SourceLocation location)
	{
		super(message, location);
	}
}
