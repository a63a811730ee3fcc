package unnamed;

/** The operating systems that builds are made for. */
public enum OsKind {
    WINDOWS,
    MACOS,
    LINUX;

    public static OsKind current() {
        if (PlatformDetector.isWindows()) {
            return WINDOWS;
        }
        return PlatformDetector.isMac() ? MACOS : LINUX;
    }

    /** @return the file name extension of executables on this system. */
    public String extension() {
        return this == WINDOWS ? ".exe" : "";
    }
}
