package unnamed;

/**
 * A key taken from an array of bytes, starting at an offset and repeated.
 */
final class ByteArrayKey implements DecodingKey
{
	private final byte[] bytes;
	private final int offset;

	ByteArrayKey(final byte[] bytes, final int offset)
	{
		this.bytes = bytes;
		this.offset = offset;
	}

	@Override
	public byte keyAt(final long position)
	{
		if (bytes.length == 0)
			return 0;
		return bytes[(int) ((offset + position) % bytes.length)];
	}
}
