/*
 * Prints the distinct !DIFile record that names a source file and directory, with an optional
 * checksum.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class FileMetadata extends SizedNode
{

	FileMetadata(int id, String filename, String directory, ChecksumKind checksumKind, String checksum)
	{
		super(id);
		// Backslashes become forward slashes, so a path like src\a.c prints as src/a.c; neither
		// argument may be null.
		this.filename = filename.replace('\\', '/');
		this.directory = directory.replace('\\', '/');
		this.checksumKind = checksumKind;
		this.checksum = checksum;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = distinct !DIFile(" + "filename: \"" + filename + "\"" + ", directory: \"" + directory + "\"");
		// With ChecksumKind.None both checksum fields are left out and the checksum string is not
		// used.
		if(checksumKind != ChecksumKind.None)
			out.write(", checksumkind: " + checksumKind.getDwarfName() + ", checksum: \"" + checksum + "\"");
		out.writeLine(")");
	}

	private final String filename;
	private final String directory;
	private final ChecksumKind checksumKind;
	private final String checksum;
}
