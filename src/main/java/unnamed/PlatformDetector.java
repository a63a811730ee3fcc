package unnamed;

import java.io.File;

/** Tells which operating system and machine the program runs on, and loads the native libraries of its parts. */
public final class PlatformDetector {
    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

    private PlatformDetector() {
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isMacOs() {
        return isMac();
    }

    public static boolean isLinux() {
        return OS_NAME.startsWith("linux");
    }

    /** Whether the program runs from a macOS application bundle. */
    public static boolean isAppBundle() {
        return isMac() && new File(System.getProperty("java.home", "")).getAbsolutePath().contains(".app/Contents/");
    }

    public static Architecture currentArch() {
        return Architecture.current();
    }

    /** The four characters as one big-endian int, as file formats and plug-in APIs write such codes. */
    public static int fourCharCode(final char a, final char b, final char c, final char d) {
        return (a & 0xFF) << 24 | (b & 0xFF) << 16 | (c & 0xFF) << 8 | d & 0xFF;
    }

    public static int fourCC(final char a, final char b, final char c, final char d) {
        return fourCharCode(a, b, c, d);
    }

    /** Loads the native library of the given name from the library path. */
    public static void loadLibrary(final String name) {
        System.loadLibrary(name);
    }

    public static void loadNativeLibrary(final String name) {
        loadLibrary(name);
    }
}
