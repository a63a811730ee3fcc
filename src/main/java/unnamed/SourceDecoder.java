package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads encoded Nitro sources. An encoded source starts with a zero byte (no text does), then the number of
 * the key it was encoded with; the rest is the UTF-8 text combined (xor) with that key.
 */
final class SourceDecoder
{
	private static final int MARKER = 0;

	private final DecodingKey[] keys;
	private final int defaultKey;

	SourceDecoder(final DecodingKey[] keys, final int defaultKey)
	{
		this.keys = keys;
		this.defaultKey = defaultKey;
	}

	boolean isEncoded(final byte[] bytes)
	{
		return bytes.length >= 2 && bytes[0] == MARKER;
	}

	Reader openReader(final InputStream input) throws IOException
	{
		final byte[] bytes = input.readAllBytes();
		if (!isEncoded(bytes))
			return new InputStreamReader(new java.io.ByteArrayInputStream(bytes), StandardCharsets.UTF_8);
		final int keyIndex = bytes[1] & 0xff;
		final DecodingKey key = keys[keyIndex < keys.length ? keyIndex : defaultKey];
		final ByteArrayOutputStream text = new ByteArrayOutputStream(bytes.length);
		for (int i = 2; i < bytes.length; i++)
			text.write(bytes[i] ^ key.keyAt(i - 2));
		return new StringReader(text.toString(StandardCharsets.UTF_8));
	}

	/** Encodes the text with the default key, as {@link #openReader} reads it back. */
	byte[] encode(final String text)
	{
		final byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		final byte[] bytes = new byte[plain.length + 2];
		bytes[0] = MARKER;
		bytes[1] = (byte) defaultKey;
		for (int i = 0; i < plain.length; i++)
			bytes[i + 2] = (byte) (plain[i] ^ keys[defaultKey].keyAt(i));
		return bytes;
	}

	/** The text of a source, encoded or plain. */
	String decode(final byte[] bytes) throws IOException
	{
		final StringBuilder text = new StringBuilder();
		try (Reader reader = openReader(new java.io.ByteArrayInputStream(bytes)))
		{
			final char[] buffer = new char[4096];
			for (int n; (n = reader.read(buffer)) > 0; )
				text.append(buffer, 0, n);
		}
		return text.toString();
	}
}
