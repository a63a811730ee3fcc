package unnamed;

/** The operating systems that the activation server tells apart. */
public enum Platform {
    LIN,
    WIN,
    OSX;

    public static boolean isLinux() {
        return PlatformDetector.isLinux();
    }

    public static boolean isUnixLike() {
        return !PlatformDetector.isWindows();
    }
}
