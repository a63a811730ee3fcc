package unnamed;

/** The operating systems the program runs on. */
public enum OperatingSystem {
    WINDOWS,
    MAC_OS,
    LINUX
}
