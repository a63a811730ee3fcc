package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The metadata naming the producer of the module, listed by {@code !llvm.ident}.
 */
final class Identity extends PrintNode
{
	Identity(int id)
	{
		super(id);
	}

	@Override
	void write(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + index + " = !{!\"Nitro\"}");
	}
}
