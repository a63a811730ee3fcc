/*
 * Implements continue: it is accepted only inside a marked frame and compiles to a jump to that
 * frame's start label.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class ContinueStatement extends AbstractStatement
{

	ContinueStatement()
	{
	}

	@Override
	public void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("continue;");
	}

	@Override
	protected void checkSemantics() throws UnexpectedStatementException
	{
		// Outside a marked frame there is no start label to jump to, so the statement is rejected.
		if(!getContext().isInMarkedFrame())
		{
			throw new UnexpectedStatementException(this);
		} else
		{
			return;
		}
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		prepareEmit(writer);
		writer.branch(getContext().getStartLabel(), debugLocation);
		// A fresh label after the jump opens a new block, so any code that follows in the source
		// still has a block to land in.
		writer.emitLabel("PostContinue_" + writer.nextAttributeGroupId());
	}

	public ContinueStatement copy()
	{
		ContinueStatement result = new ContinueStatement();
		result.setLocation(getLocation());
		return result;
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copy();
	}

	@Override
	public Node toSimpleType()
	{
		return copy();
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}
