/*
 * Writes one metadata line declaring the debug info version flag, numbered by the index given at
 * construction.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class DebugInfoVersionFlag extends PrintNode
{
	DebugInfoVersionFlag(int index)
	{
		super(index);
	}

	@Override
	void write(IrOutputStream out)
		throws IOException
	{
		out.writeLine("!" + super.index + " = !{i32 2, !\"Debug Info Version\", i32 3}");
	}

}
