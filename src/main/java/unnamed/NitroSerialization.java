package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.Serializer;
import java.io.IOException;

/**
 * The schema of the Nitro program cache: compiled programs, written to and read from the cache directory.
 */
final class NitroSerialization
{
	private static final NitroSerialization INSTANCE = new NitroSerialization();

	static NitroSerialization getInstance()
	{
		return INSTANCE;
	}

	private NitroSerialization()
	{
	}

	/** The object stored in the entry. */
	Object read(final FileEntry entry, final Serializer serializer) throws IOException, SerializationException
	{
		return serializer.read(entry);
	}

	@Override
	public String toString()
	{
		return "nitro program cache";
	}
}
