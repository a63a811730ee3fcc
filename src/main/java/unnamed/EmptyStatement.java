/*
 * No-op statement: it prints as a lone ";" and generates no code.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class EmptyStatement extends AbstractStatement
{
	public EmptyStatement copyEmpty()
	{
		// Copies keep the source location so errors still point at the same position.
		EmptyStatement copy = new EmptyStatement();
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		out.writeLine(";");
	}

	@Override
	protected void resolveTypes()
	{
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public void generateCode(LlvmIrWriter writer)
	{
	}

	@Override
	public boolean isTerminal()
	{
		// Not terminal, so control continues to the statement after it.
		return false;
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyEmpty();
	}

	@Override
	public Node duplicate()
	{
		return copyEmpty();
	}

	@Override
	public Object clone()
	{
		return copyEmpty();
	}
}
