package unnamed;

/**
 * A Nitro program without a component.
 */
class NoComponentException extends CompileException
{
	NoComponentException()
	{
		super("The program has no component");
	}
}
