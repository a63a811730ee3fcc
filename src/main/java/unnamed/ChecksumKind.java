/*
 * Pairs each checksum kind with a fixed textual name returned by getDwarfName.
 */
package unnamed;

enum ChecksumKind
{

	None("CSK_None"), MD5("CSK_MD5"), SHA1("CSK_SHA1");

	private ChecksumKind(String dwarfName)
	{
		this.dwarfName = dwarfName;
	}

	public String getDwarfName()
	{
		return dwarfName;
	}

	private final String dwarfName;
}
