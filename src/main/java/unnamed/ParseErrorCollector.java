package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Collects the syntax errors of a parse; the first one stops it (the tree of a broken source is not built).
 */
final class ParseErrorCollector extends BaseErrorListener
{
	private final List errors = new ArrayList();

	@Override
	public void syntaxError(final Recognizer recognizer, final Object offendingSymbol, final int line,
		final int charPositionInLine, final String message, final RecognitionException e)
	{
		final SyntaxException error = new SyntaxException(line, charPositionInLine + 1, message);
		errors.add(error);
		throw error;
	}

	List getErrors()
	{
		return errors;
	}
}
