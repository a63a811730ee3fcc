/*
 * Writes one metadata line declaring the DWARF version flag, e.g. index 3 gives a line starting
 * "!3 = !{".
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class DwarfVersionFlag extends PrintNode
{
	DwarfVersionFlag(int index)
	{
		super(index);
	}

	@Override
	void write(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + super.index + " = !{i32 2, !\"Dwarf Version\", i32 4}");
	}
}
