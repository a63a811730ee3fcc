package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The named metadata {@code !llvm.dbg.cu} listing the compile unit.
 */
final class DebugCuNode extends PrintNode
{
	DebugCuNode(int id, CompileUnitMetadata unit)
	{
		super(id);
		this.unit = unit;
	}

	@Override
	void write(IrOutputStream out) throws IOException
	{
		out.writeLine("!llvm.dbg.cu = !{!" + unit.id + "}");
	}

	private final CompileUnitMetadata unit;
}
