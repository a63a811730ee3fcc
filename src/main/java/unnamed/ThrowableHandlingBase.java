/*
 * Named base whose error handling sends every throwable to ErrorReporter.
 */
package unnamed;

public abstract class ThrowableHandlingBase extends NamedBase
{

	public ThrowableHandlingBase(String name)
    {
        super(name);
    }

	@Override
	protected void handleError(Throwable t)
	{
		ErrorReporter.report(t);
	}
}
