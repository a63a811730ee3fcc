package unnamed;

/**
 * The keys that come with the program.
 */
final class DecodingKeys
{
	private DecodingKeys()
	{
	}

	/** The key of sources stored without a secret: combining with it leaves the bytes as they are. */
	static DecodingKey builtIn()
	{
		return position -> 0;
	}
}
