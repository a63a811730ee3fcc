/*
 * Default branch of a switch: prints a "default:" line and then lets the labeled-statement base
 * print the body.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class SwitchDefault extends LabeledStatement
{
	SwitchDefault(Body body)
	{
		super(body);
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		out.writeLine("default:");
		super.emit(out);
	}

	public SwitchDefault copySwitchDefault()
	{
		// The body is copied through its own copy() and the source location is kept.
		SwitchDefault copy = new SwitchDefault(body.copy());
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	public LabeledStatement copyLabeled()
	{
		return copySwitchDefault();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copySwitchDefault();
	}

	@Override
	public Node duplicate()
	{
		return copySwitchDefault();
	}

	@Override
	public Object clone()
	{
		return copySwitchDefault();
	}

}
