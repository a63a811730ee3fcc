package unnamed;

/**
 * The type of an event port: the events it carries are of the given type (an output port unless it is an input).
 */
public class EventStatement extends ScopedStatement
{
	private AbstractValue type;

	EventStatement(final AbstractValue type)
	{
		this.type = type;
	}

	@Override
	public ValueKind kind()
	{
		return ValueKind.EVENT;
	}

	public AbstractValue getType()
	{
		return type;
	}

	@Override
	public void check(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		super.check(context);
		type.check(getContext());
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		type = type.resolveType();
	}
}
