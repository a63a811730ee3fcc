package unnamed;

/** Which plug-in architectures the operating system can run. */
public class ArchitectureSupport {
    public static boolean isSupported(Architecture architecture) {
        Architecture current = Architecture.current();
        if (architecture == current) {
            return true;
        }
        if (PlatformDetector.isWindows()) {
            return architecture == Architecture.X86 && current == Architecture.X64;
        }
        if (PlatformDetector.isMac()) {
            // Rosetta runs x64 code on arm64
            return architecture == Architecture.X64 && current == Architecture.ARM64;
        }
        return false;
    }

    public static String getName(Architecture architecture) {
        return architecture.getName();
    }
}
