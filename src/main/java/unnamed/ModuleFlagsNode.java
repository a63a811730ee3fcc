package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The named metadata {@code !llvm.module.flags} listing the module flags (Dwarf version, debug info version).
 */
final class ModuleFlagsNode extends PrintNode
{
	ModuleFlagsNode(int id, MdTuple flags)
	{
		super(id);
		this.flags = flags;
	}

	@Override
	void write(IrOutputStream out) throws IOException
	{
		out.write("!llvm.module.flags = !{");
		flags.writeElements(out);
		out.writeLine("}");
	}

	private final MdTuple flags;
}
