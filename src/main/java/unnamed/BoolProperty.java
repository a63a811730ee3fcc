package unnamed;

/**
 * A bool property of a compiled program, with its default.
 */
public class BoolProperty
{
	private String name;
	private boolean value;

	public static BoolProperty create(final String name, final boolean value)
	{
		final BoolProperty property = new BoolProperty();
		property.name = name;
		property.value = value;
		return property;
	}

	protected BoolProperty()
	{
	}

	public String getName()
	{
		return name;
	}

	public boolean getValue()
	{
		return value;
	}
}
