/*
 * Holds one scalar type for debug metadata and prints it as an LLVM !DIBasicType line, taking size
 * and alignment in bytes and storing them in bits.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class BasicTypeMetadata extends IntegerNode
{

	BasicTypeMetadata(int id, String name, int sizeInBytes, int alignInBytes, DwarfEncoding encoding)
	{
		super(id);
		this.name = name;
		// Bytes are scaled to the bits the IR expects; for example a 4-byte type yields size: 32,
		// align: 32.
		sizeInBits = sizeInBytes * 8;
		alignInBits = alignInBytes * 8;
		this.encoding = encoding;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + id + " = !DIBasicType(" + "name: \"" + name + "\"" + ", size: " + sizeInBits + ", align: " + alignInBits + ", encoding: " + encoding.getDwarfName() + ")");
	}

	private final String name;
	private final int sizeInBits;
	private final int alignInBits;
	private final DwarfEncoding encoding;
}
