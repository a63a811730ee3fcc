package unnamed;

/**
 * Whether the engine sees a function of the program (it calls it by name) or not.
 */
enum IrFunctionFlags
{
	NONE,
	VISIBLE
}
