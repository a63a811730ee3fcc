/*
 * Holds a named long value fixed at creation, plus a lower and an upper bound, each switched on by
 * its own flag; the bounds are only stored here and not checked against the value.
 */
package unnamed;

/**
 * An integer property of a compiled program, with its default and optional bounds.
 */
public class IntOption
{
	private String name;
	private long value;
	private long min;
	private long max;
	private boolean minEnabled;
	private boolean maxEnabled;

	/**
	 * Name and value are set only here, since the fields are private; bounds start at 0 and
	 * disabled until their setters run.
	 */
	public static IntOption create(final String name, final long value)
	{
		final IntOption option = new IntOption();
		option.name = name;
		option.value = value;
		return option;
	}

	protected IntOption()
	{
	}

	public String getName()
	{
		return name;
	}

	public long getValue()
	{
		return value;
	}

	public long getMin()
	{
		return min;
	}

	public void setMin(final long min)
	{
		this.min = min;
	}

	public long getMax()
	{
		return max;
	}

	public void setMax(final long max)
	{
		this.max = max;
	}

	public boolean isMinEnabled()
	{
		return minEnabled;
	}

	public void setMinEnabled(final boolean minEnabled)
	{
		this.minEnabled = minEnabled;
	}

	public boolean isMaxEnabled()
	{
		return maxEnabled;
	}

	public void setMaxEnabled(final boolean maxEnabled)
	{
		this.maxEnabled = maxEnabled;
	}
}
