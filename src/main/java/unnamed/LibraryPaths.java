package unnamed;

import java.io.File;

/**
 * Where the Nitro modules that programs import ({@code import name}) are found: the folder named by the system
 * property {@code nitro.library}, else the folder {@code nitro} beside the program.
 */
final class LibraryPaths
{
	private LibraryPaths()
	{
	}

	static File getLibraryDirectory()
	{
		final String path = System.getProperty("nitro.library");
		if (path != null && !path.isBlank())
			return new File(path);
		return new File(System.getProperty("user.dir"), "nitro");
	}
}
