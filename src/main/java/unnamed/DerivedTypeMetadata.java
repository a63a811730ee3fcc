/*
 * Prints a !DIDerivedType record built on a required base type, with its kind chosen by the tag.
 * Unlike the composite writer, it receives sizeInBits already in bits and writes it without
 * scaling.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class DerivedTypeMetadata extends IntegerNode
{

	DerivedTypeMetadata(int id, IntegerNode baseType, DwarfTag tag, String name, int offset, int sizeInBits, ScopeMetadata scope, FileMetadata file, int line)
	{
		super(id);
		assert Assertions5.check(baseType != null);
		this.baseType = baseType;
		this.tag = tag;
		this.offset = offset;
		this.sizeInBits = sizeInBits;
		this.scope = scope;
		this.file = file;
		this.line = line;
		this.name = name;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = !DIDerivedType(" + "tag: " + tag.getTagName());
		// Optional fields are written only when set: a non-blank name, a non-null scope and file,
		// a positive line, and a nonzero size and offset. A value at offset 0 therefore prints no
		// offset field.
		if(name != null && !name.isBlank())
			out.write(", name: \"" + name + "\"");
		if(scope != null)
			out.write(", scope: !" + scope.id);
		if(file != null)
			out.write(", file: !" + file.id);
		if(line > 0)
			out.write(", line: " + line);
		if(baseType != null)
			out.write(", baseType: !" + baseType.id);
		if(sizeInBits != 0)
			out.write(", size: " + sizeInBits);
		if(offset != 0)
			out.write(", offset: " + offset);
		out.writeLine(")");
	}

	private final IntegerNode baseType;
	private final DwarfTag tag;
	private final int offset;
	private final int sizeInBits;
	private final ScopeMetadata scope;
	private final FileMetadata file;
	private final int line;
	private final String name;
}
