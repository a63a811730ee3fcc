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
	void writeSource(IrOutputStream nl) throws IOException
	{
		nl.write("!" + id + " = !DIDerivedType(" + "tag: " + tag.getTagName());
		if(name != null && !name.isBlank())
			nl.write(", name: \"" + name + "\"");
		if(scope != null)
			nl.write(", scope: !" + scope.id);
		if(file != null)
			nl.write(", file: !" + file.id);
		if(line > 0)
			nl.write(", line: " + line);
		if(baseType != null)
			nl.write(", baseType: !" + baseType.id);
		if(sizeInBits != 0)
			nl.write(", size: " + sizeInBits);
		if(offset != 0)
			nl.write(", offset: " + offset);
		nl.writeLine(")");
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
