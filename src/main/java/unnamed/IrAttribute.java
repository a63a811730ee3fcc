package unnamed;

/**
 * An attribute of a function in the IR, gathered into an attribute group ({@code attributes #1 = { ... }}).
 */
abstract class IrAttribute
{
	abstract String attributeName();

	String toIrString()
	{
		return attributeName();
	}
}
