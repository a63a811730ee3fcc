package unnamed;

/**
 * A Nitro source that can't be read: a syntax error, with the source, line and column where it is.
 */
public class ScriptParseException extends CompileException
{
	ScriptParseException(final String sourceName, final int line, final int column, final String message)
	{
		super(message, SourceLocation.of(sourceName != null ? sourceName : "", (short) line, (short) column));
	}
}
