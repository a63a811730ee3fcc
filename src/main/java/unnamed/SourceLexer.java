package unnamed;

import org.antlr.v4.runtime.CharStream;

/**
 * The lexer of the Nitro language (see {@link ScriptLexer}), as {@link StructDecl#parse(String)} uses it.
 */
final class SourceLexer extends ScriptLexer
{
	SourceLexer(final CharStream input)
	{
		super(input);
	}
}
