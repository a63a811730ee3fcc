/*
 * Parses a text header made of "<!>", a wave size and a two-digit flags field separated by a
 * space, into an immutable size, mode and looping flag. Number parse failures are rethrown as
 * ParseError at position 0 with the cause attached.
 */
package unnamed;

public class WaveTableHeader {

	private final int size;
	private final int mode;
	private final boolean looping;

	public static WaveTableHeader parse(String aId) throws ParseError {
		// first 3 chars are always <!>, followed by the wave size and a
		// two-digit flags field (mode digit, looping digit)

		if (!aId.substring(0, 3).equals("<!>")) {
			throw new ParseError(0, "Chunk must start with <!>");
		}
		// Any parts after the second are ignored; e.g. "<!>512 01" gives size 512, mode 0 and
		// looping true.
		final String[] parts = aId.substring(3).split(" ");
		if (parts.length < 2) {
			throw new ParseError(0, "not enough spaces");
		}

		final String sizeStr = parts[0];
		final String modeStr = parts[1];

		int size, mode;
		boolean looping;

		try {
			size = StringUtil.parseInt(sizeStr);
		} catch (ParseError ex) {
			throw new ParseError(0, "Could not parse wave-table size",
					ex);
		}

		try {
			// A flags field shorter than two characters makes substring throw
			// StringIndexOutOfBoundsException, which this catch does not wrap.
			mode = StringUtil.parseInt(modeStr.substring(0, 1));
			// Only the digit 1 means looping; any other digit yields false.
			looping = StringUtil.parseInt(modeStr.substring(1, 2)) == 1 ? true
					: false;
		} catch (ParseError ex) {
			throw new ParseError(0, "Could not parse wave-table flags",
					ex);
		}
		return new WaveTableHeader(size, mode, looping);
	}

	private WaveTableHeader(int aSize, int aMode, boolean aLooping) {
		size = aSize;
		mode = aMode;
		looping = aLooping;
	}

	public int getSize() {
		return size;
	}

}
