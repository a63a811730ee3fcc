/*
 * Represents a braced block of statements through the compiler's passes. check opens a new scope
 * named by the label, or "block" when there is none, and checks each statement in it.
 * checkSemantics analyses each statement in order and swaps each one for its resolved form. Code
 * generation runs generate over all the statements, then generateCode up to the first terminal
 * statement. Copies clone every statement into a new Body with the same label and location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A block of statements in braces; it opens a scope of its own.
 */
class Body extends AbstractStatement
{
	private final String label;
	private final List statements;

	Body()
	{
		this(null, null, new ArrayList());
	}

	Body(final String label, final SourceLocation location, final List statements)
	{
		this.label = label;
		// A null list becomes a new empty list, so add always has a list to append to.
		this.statements = statements != null ? statements : new ArrayList();
		if (location != null)
			setLocation(location);
	}

	/**
	 * add and addStatement both append to the end of the same list.
	 */
	public void add(final Node statement)
	{
		statements.add(statement);
	}

	public void addStatement(final Node statement)
	{
		statements.add(statement);
	}

	/**
	 * The live list is returned, so changes made through it change the block.
	 */
	public List getStatements()
	{
		return statements;
	}

	/** The block as one statement. */
	public AbstractStatement getStatement()
	{
		return this;
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		// The statements are checked in getContext(), which is read after super.check has been
		// given the new scope.
		super.check(new ScopeContext(scope, label != null ? label : "block", getLocation()));
		for (final Object statement : statements)
			((Node) statement).check(getContext());
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		for (int i = 0; i < statements.size(); i++)
		{
			final Node statement = (Node) statements.get(i);
			statement.analyze();
			if (statement instanceof AbstractStatement)
				statements.set(i, ((AbstractStatement) statement).toResolved());
		}
	}

	@Override
	boolean isTerminal() throws ResolveException, CompileException
	{
		for (final Object statement : statements)
		{
			// A single terminal statement anywhere makes the whole block terminal.
			if (statement instanceof AbstractStatement && ((AbstractStatement) statement).isTerminal())
				return true;
		}
		return false;
	}

	@Override
	void generate(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		for (final Object statement : statements)
			((Node) statement).generate(writer);
	}

	@Override
	void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		for (final Object statement : statements)
		{
			((Node) statement).generateCode(writer);
			// Statements after a terminal one get no code: with s1, s2, s3 where s2 is terminal,
			// only s1 and s2 are emitted.
			if (statement instanceof AbstractStatement && ((AbstractStatement) statement).isTerminal())
				break;
		}
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		out.writeLine("{");
		out.indent();
		for (final Object statement : statements)
			((Node) statement).write(out);
		out.dedent();
		out.writeLine("}");
	}

	public Body copy()
	{
		final List copies = new ArrayList();
		// Every statement is cloned, so the copy shares no statement object with this block.
		for (final Object statement : statements)
			copies.add(((Node) statement).clone());
		return new Body(label, getLocation(), copies);
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copy();
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/** Emits the code of the statements of the block. */
	public void generateStatements(final LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		generate(writer);
		generateCode(writer);
	}

	/** The statements of the block as one statement (the block itself, or its one statement). */
	public AbstractStatement flatten()
	{
		// A block of exactly one statement flattens to that statement, dropping the braces and the
		// block's own scope.
		if (statements.size() == 1 && statements.get(0) instanceof AbstractStatement)
			return (AbstractStatement) statements.get(0);
		return this;
	}

	@Override
	public Body resolve() throws ResolveException, CompileException
	{
		analyze();
		return this;
	}
}
