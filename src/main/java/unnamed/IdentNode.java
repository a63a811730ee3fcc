/*
 * Writes the named metadata line that lists the producer metadata node by its index.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The named metadata {@code !llvm.ident}.
 */
final class IdentNode extends PrintNode
{
	IdentNode(int id, Identity identity)
	{
		super(id);
		this.identity = identity;
	}

	@Override
	void write(IrOutputStream out) throws IOException
	{
		// An identity with index 3 gives "!llvm.ident = !{!3}".
		out.writeLine("!llvm.ident = !{!" + identity.index + "}");
	}

	private final Identity identity;
}
