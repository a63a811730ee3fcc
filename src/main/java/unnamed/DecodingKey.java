package unnamed;

/**
 * A key stream that encoded Nitro sources are combined with (see {@link SourceDecoder}).
 */
interface DecodingKey
{
	/** The key byte at the given position of the encoded data. */
	byte keyAt(long position);
}
