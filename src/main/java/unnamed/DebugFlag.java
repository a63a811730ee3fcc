/*
 * Pairs each debug flag with a textual name and a single bit, so sets combine into one long mask.
 */
package unnamed;

enum DebugFlag
{

	Vector("DIFlagVector", 1L),
	Artificial("DIFlagArtificial", 2L),
	ObjectPointer("DIFlagObjectPointer", 4L),
	Prototyped("DIFlagPrototyped", 8L);

	private DebugFlag(String dwarfName, long bit)
	{
		this.dwarfName = dwarfName;
		this.bit = bit;
	}

	long getBit()
	{
		return bit;
	}

	// joins the names of all set flags with " | "
	static String toFlagString(long flags)
	{
		String s = "";
		boolean first = true;
		// Names follow declaration order, so 10 gives "DIFlagArtificial | DIFlagPrototyped"; 0 or
		// unmatched bits give an empty string.
		for(DebugFlag lv : values())
			if((flags & lv.bit) != 0L)
			{
				if(first)
					first = false;
				else
					s = s + " | ";
				s = s + lv.dwarfName;
			}

		return s;
	}

	private final String dwarfName;
	private final long bit;
}
