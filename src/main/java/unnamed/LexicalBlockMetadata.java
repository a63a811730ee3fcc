/*
 * Prints a distinct !DILexicalBlock record for a nested scope at a given line and column inside a
 * required parent scope.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class LexicalBlockMetadata extends ScopeMetadata
{

	LexicalBlockMetadata(int id, ScopeMetadata scope, FileMetadata file, int line, int column)
	{
		super(id);
		// The parent is required because its id is always printed, while the file is optional and
		// printed only when set.
		assert Assertions5.check(scope != null);
		this.scope = scope;
		this.file = file;
		this.line = line;
		this.column = column;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = distinct !DILexicalBlock(" + "line: " + line + ", column: " + column + ", scope: !" + scope.id);
		if(file != null)
			out.write(", file: !" + file.id);
		out.writeLine(")");
	}

	private final ScopeMetadata scope;
	private final FileMetadata file;
	private final int line;
	private final int column;
}
