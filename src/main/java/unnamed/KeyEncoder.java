package unnamed;

/**
 * Writes a hash as a key that is also a file name: lower case hexadecimal text.
 */
final class KeyEncoder
{
	private KeyEncoder()
	{
	}

	static String encode(final byte[] hash)
	{
		return HexEncoder.encode(hash);
	}
}
