package unnamed;

import org.antlr.v4.runtime.TokenStream;

/**
 * The parser of the Nitro language (see {@link ScriptGrammarParser}), as {@link StructDecl#parse(String)} uses
 * it: syntax errors stop it.
 */
final class SourceParser extends ScriptGrammarParser
{
	SourceParser(final TokenStream input)
	{
		super(input);
		removeErrorListeners();
		addErrorListener(new ParseErrorCollector());
	}
}
