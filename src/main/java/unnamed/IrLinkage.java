package unnamed;

/**
 * The linkage of a function defined in the IR.
 */
enum IrLinkage
{
	PRIVATE,
	INTERNAL,
	WEAK,
	EXTERNAL
}
