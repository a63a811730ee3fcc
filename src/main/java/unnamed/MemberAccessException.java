package unnamed;

/**
 * A member accessed on a value that has no members.
 */
public class MemberAccessException extends CompileException
{
	MemberAccessException(final String message)
	{
		super(message);
	}

	MemberAccessException(final String message, final SourceLocation location)
	{
		super(message, location);
	}
}
