/*
 * Lists base-type encodings, each tied to a fixed DW_ATE name string that getDwarfName returns for
 * text output.
 */
package unnamed;

enum DwarfEncoding
{

	Address("DW_ATE_address"), Boolean("DW_ATE_boolean"), Signed("DW_ATE_signed"), Unsigned("DW_ATE_unsigned"), SignedChar("DW_ATE_signed_char"), UnsignedChar("DW_ATE_unsigned_char"), Float("DW_ATE_float"), ComplexFloat("DW_ATE_complex_float"), UTF("DW_ATE_utf");

	private DwarfEncoding(String dwarfName)
	{
		this.dwarfName = dwarfName;
	}

	String getDwarfName()
	{
		return dwarfName;
	}

	private final String dwarfName;
}
