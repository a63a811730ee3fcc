package unnamed;

/**
 * The type of a port of a component: what it carries ({@link ValueKind}) and in which type.
 */
abstract class ScopedStatement extends AbstractValue
{
	public ValueKind kind()
	{
		return getKind();
	}

	public ValueKind getKind()
	{
		return kind();
	}

	public ValueKind getValueKind()
	{
		return kind();
	}

	/** Whether the port is an input. */
	public boolean isIncrement()
	{
		return false;
	}

	public boolean isInputDirection()
	{
		return isIncrement();
	}

	public boolean isOutputDirection()
	{
		return !isIncrement();
	}

	public boolean isDoubleType()
	{
		return false;
	}
}
