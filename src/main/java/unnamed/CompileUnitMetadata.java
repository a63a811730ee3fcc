/*
 * Prints the distinct !DICompileUnit record that ties debug info to one file node, which must not
 * be null; every field other than the file id is fixed text.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

public class CompileUnitMetadata extends SizedNode
{

	CompileUnitMetadata(int id, FileMetadata file)
	{
		super(id);
		assert Assertions5.check(file != null);
		this.file = file;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + id + " = distinct !DICompileUnit(" + "file: !" + file.id + ", language: DW_LANG_C, producer: \"Example Audio Workbench\", isOptimized: false, debugInfoForProfiling: true, emissionKind: FullDebug" + ")");
	}

	private final FileMetadata file;
}
