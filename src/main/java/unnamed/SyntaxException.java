package unnamed;

/**
 * A syntax error of a Nitro source, at a line and column.
 */
final class SyntaxException extends RuntimeException
{
	private final int line;
	private final int column;

	SyntaxException(final int line, final int column, final String message)
	{
		super(message);
		this.line = line;
		this.column = column;
	}

	int getLine()
	{
		return line;
	}

	int getColumn()
	{
		return column;
	}
}
