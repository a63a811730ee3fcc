/*
 * Maps the running platform, or an extension API platform type, to OperatingSystem, checking
 * Windows first, then Mac, then Linux.
 */
package unnamed;

public class PlatformUtil {

	public static OperatingSystem currentPlatform()
	{
		if(PlatformDetector.isWindows())
			return OperatingSystem.WINDOWS;
		if(PlatformDetector.isMac())
			return OperatingSystem.MAC_OS;
		if(PlatformDetector.isLinux())
			return OperatingSystem.LINUX;
		// Platform detection that matches none of the three is treated as a fatal state.
		throw new IllegalStateException("Unknow operating system type");
	}

	public static OperatingSystem fromPlatformType(final com.drarovan.extension.api.PlatformType platformType) {
		if(platformType == com.drarovan.extension.api.PlatformType.WINDOWS)
			return OperatingSystem.WINDOWS;
		if(platformType == com.drarovan.extension.api.PlatformType.MAC)
			return OperatingSystem.MAC_OS;
		if(platformType == com.drarovan.extension.api.PlatformType.LINUX)
			return OperatingSystem.LINUX;
		// Unlike currentPlatform, an unmatched type gives null rather than an exception.
		return null;
	}
	
}
