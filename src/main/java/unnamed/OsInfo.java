package unnamed;

import java.util.Locale;

/**
 * The operating system the program runs on.
 */
public final class OsInfo {
    private static final String NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    private OsInfo() {
    }

    public static boolean isLinux() {
        return NAME.startsWith("linux");
    }
}
