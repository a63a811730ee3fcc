/*
 * Parses a chunk body into fixed 38-byte marker records, each a 20-byte name, three shorts and
 * three ints, and requires the final record to be named EOP.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MarkerTable extends Chunk {

	List	entries;

	protected MarkerTable(ChunkSource s, String t, long size, long fpos) throws IOException {
		super(s, t, size, fpos);

		// verify if size is correct
		int count = (int) (size / 38);
		check(size % 38 == 0);

		entries = new ArrayList();
		for (int i = 0; i < count; i++) {
			MarkerEntry e = new MarkerEntry(this);
			// read marker entries
			e.name = readString(20, false);
			e.kind = readShort();
			e.group = readShort();
			e.index = readShort();
			e.position = readInt();
			e.length = readInt();
			e.offset = readInt();

			entries.add(e);
		}
		// last entry must be the EOP terminator
		check(((MarkerEntry) entries.get(entries.size() - 1)).name.equals("EOP"));
	}

	public List getEntries() {
		return entries;
	}
}
