package unnamed;

/**
 * The type of an event port (see {@link EventStatement}).
 */
public abstract class CastWrapper extends EventStatement
{
	CastWrapper(final AbstractValue type)
	{
		super(type);
	}
}
