package unnamed;

/**
 * Writes the value of an annotation ({@code @name "Gain"}) as it stands in the source: a string in quotes.
 */
final class NameFormatter
{
	private NameFormatter()
	{
	}

	static String format(final String value)
	{
		return StringUtil.quote(value);
	}
}
