/*
 * Shared zero-size integer node whose write produces no output at all.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

public class EmptyNode extends IntegerNode
{
	static final EmptyNode INSTANCE = new EmptyNode();

	private EmptyNode()
	{
		super(0);
	}

	@Override
	void write(IrOutputStream out)
	{
	}
}
