/*
 * Prints a !DICompositeType record for an aggregate debug type, taking size and alignment in bytes
 * and writing them in bits. The required fields come first. The identifier, base type, file and
 * flags are written only when set. The element list is either printed inline or referenced by id.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class CompositeTypeMetadata extends IntegerNode
{

	CompositeTypeMetadata(int id, DwarfTag tag, String name, String identifier, IntegerNode baseType, int size, int align, FileMetadata file, int line, PrintNode elements, long flags)
	{
		super(id);
		this.tag = tag;
		this.name = name;
		this.identifier = identifier;
		sizeInBits = size * 8;
		this.baseType = baseType;
		alignInBits = align * 8;
		this.file = file;
		this.line = line;
		this.elements = elements;
		this.flags = flags;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = !DICompositeType(" + "tag: " + tag.getTagName() + ", name: \"" + name + "\"" + ", line: " + line + ", size: " + sizeInBits + ", align: " + alignInBits);
		// A null or blank identifier is left out rather than written as an empty string.
		if(identifier != null && !identifier.isBlank())
			out.write(", identifier: \"" + identifier + "\"");
		if(baseType != null)
			out.write(", baseType: !" + baseType.id);
		// The elements node is used here without a null test, so it must always be given.
		out.write(", elements: ");
		// tuples are written inline, other nodes by reference
		if(elements instanceof MdTuple)
		{
			out.write("!{");
			((MdTuple)elements).writeElements(out);
			out.write("}");
		} else
		{
			out.write("!" + elements.id);
		}
		if(file != null)
			out.write(", file: !" + file.id);
		// A zero flag mask prints nothing; otherwise DebugFlag turns the bit set into its text
		// form.
		if(flags != 0L)
			out.write(", flags: " + DebugFlag.toFlagString(flags));
		out.writeLine(")");
	}

	private final DwarfTag tag;
	private final String name;
	private final String identifier;
	private final int sizeInBits;
	private final int alignInBits;
	private final FileMetadata file;
	private final int line;
	private final PrintNode elements;
	private final long flags;
	private final IntegerNode baseType;
}
