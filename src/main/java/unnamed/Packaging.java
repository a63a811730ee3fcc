package unnamed;

/**
 * How the native binaries are laid out: installed, or portable with one folder per build type.
 * Chosen by the system property {@code drarovan.packaging} ({@code installed} by default).
 */
public enum Packaging {
    INSTALLED,
    PORTABLE;

    public static Packaging current() {
        return "portable".equalsIgnoreCase(System.getProperty("drarovan.packaging")) ? PORTABLE : INSTALLED;
    }

    public boolean isPortable() {
        return this == PORTABLE;
    }
}
