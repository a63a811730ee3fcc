package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Debug metadata of an entry of an enum ({@code !DIEnumerator}).
 */
final class NameValueMetadata extends SizedNode
{
	NameValueMetadata(int id, String name, int value)
	{
		super(id);
		this.name = name;
		this.value = value;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + id + " = !DIEnumerator(name: \"" + name + "\", value: " + value + ")");
	}

	private final String name;
	private final int value;
}
