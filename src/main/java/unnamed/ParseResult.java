package unnamed;

/**
 * What the grammar read: a whole program ({@link #script}) or one struct ({@link #tree}), or the error that
 * stopped it.
 */
final class ParseResult
{
	final ScriptParser script;
	final StructDecl tree;
	RuntimeException exception;

	ParseResult(final ScriptParser script, final StructDecl tree)
	{
		this.script = script;
		this.tree = tree;
	}
}
