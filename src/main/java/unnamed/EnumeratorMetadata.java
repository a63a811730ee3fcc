/*
 * Stores one named integer enumerator and writes it as a one-line DIEnumerator record.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class EnumeratorMetadata extends SizedNode
{

	EnumeratorMetadata(int id, String name, int value)
	{
		super(id);
		this.name = name;
		this.value = value;
	}

	@Override
	void writeSource(IrOutputStream dwarfSource) throws IOException
	{
		// For example, id 5, name RED and value 1 give: !5 = !DIEnumerator(name: "RED", value: 1)
		dwarfSource.writeLine("!" + id + " = !DIEnumerator(" + "name: \"" + name + "\"" + ", value: " + value + ")");
	}
	
	private final String name;
	private final int value;
}
