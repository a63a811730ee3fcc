package unnamed;

/**
 * The type of an event port (see {@link EventStatement}).
 */
abstract class TypedFieldNode extends EventStatement
{
	TypedFieldNode(final AbstractValue type)
	{
		super(type);
	}
}
