/*
 * Writes one function's debug entry as a single IR metadata line, referring to its file, type and
 * compile unit by their ids.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Debug metadata of a function ({@code !DISubprogram}).
 */
final class SubprogramMetadata extends ScopeMetadata
{
	SubprogramMetadata(int id, String name, SubroutineMetadata type, FileMetadata file, int line, CompileUnitMetadata unit)
	{
		super(id);
		this.name = name;
		this.type = type;
		this.file = file;
		this.line = line;
		this.unit = unit;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = distinct !DISubprogram(name: \"" + name + "\"");
		if (file != null)
			out.write(", scope: !" + file.id + ", file: !" + file.id);
		// The declared line is also written as the scope line, and the definition flag is always
		// set; scope, file and unit appear only when not null.
		out.write(", line: " + line + ", type: !" + type.id + ", scopeLine: " + line + ", spFlags: DISPFlagDefinition");
		if (unit != null)
			out.write(", unit: !" + unit.id);
		out.writeLine(")");
	}

	private final String name;
	private final SubroutineMetadata type;
	private final FileMetadata file;
	private final int line;
	private final CompileUnitMetadata unit;
}
