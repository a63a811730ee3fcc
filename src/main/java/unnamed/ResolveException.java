package unnamed;

/**
 * A Nitro program could not be resolved: a file or module it needs is missing, or the compiler failed on it.
 */
public class ResolveException extends ReportableException
{
	public ResolveException(final String message)
	{
		super(message);
	}

	public ResolveException(final String message, final Throwable cause)
	{
		super(message, cause);
	}

	public ResolveException(final Throwable cause)
	{
		super(String.valueOf(cause), cause);
	}

	@Override
	public UserMessage describe()
	{
		return new UserMessage(getMessage());
	}
}
