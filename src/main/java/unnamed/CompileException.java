/*
 * An error that may carry a place in the source; getMessage puts the place before the text, and
 * describe passes that same text on as the user message.
 */
package unnamed;

/**
 * An error in a Nitro program, with the place in the source where it was found.
 */
public class CompileException extends ReportableException
{
	private final SourceLocation location;

	public CompileException()
	{
		// With no message the text is "Invalid program", with no place.
		this("Invalid program");
	}

	public CompileException(final String message)
	{
		this(message, (SourceLocation) null);
	}

	public CompileException(final String message, final SourceLocation location)
	{
		super(message);
		this.location = location;
	}

	public CompileException(final String message, final Throwable cause)
	{
		super(message, cause);
		// An error wrapping a cause carries no place.
		this.location = null;
	}

	public SourceLocation getLocation()
	{
		return location;
	}

	public int getLine()
	{
		// Without a place the line and column are 0.
		return location != null ? location.getLine() : 0;
	}

	public int getColumn()
	{
		return location != null ? location.getColumn() : 0;
	}

	@Override
	public String getMessage()
	{
		final String message = super.getMessage();
		// A null or empty place leaves the text bare; a place printing as main:3 with message x
		// gives "main:3: x".
		return location != null && !location.isEmpty() ? location + ": " + message : message;
	}

	@Override
	public UserMessage describe()
	{
		return new UserMessage(getMessage());
	}
}
