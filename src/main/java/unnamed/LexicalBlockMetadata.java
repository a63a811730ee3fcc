package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class LexicalBlockMetadata extends ScopeMetadata
{

	LexicalBlockMetadata(int id, ScopeMetadata scope, FileMetadata file, int line, int column)
	{
		super(id);
		assert Assertions5.check(scope != null);
		this.scope = scope;
		this.file = file;
		this.line = line;
		this.column = column;
	}

	@Override
	void writeSource(IrOutputStream nl) throws IOException
	{
		nl.write("!" + id + " = distinct !DILexicalBlock(" + "line: " + line + ", column: " + column + ", scope: !" + scope.id);
		if(file != null)
			nl.write(", file: !" + file.id);
		nl.writeLine(")");
	}

	private final ScopeMetadata scope;
	private final FileMetadata file;
	private final int line;
	private final int column;
}
