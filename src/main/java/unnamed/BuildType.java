package unnamed;

/** The build type of the native binaries, chosen by the system property {@code drarovan.build.type}. */
public enum BuildType {
    Debug,
    Release;

    public static BuildType current() {
        return "debug".equalsIgnoreCase(System.getProperty("drarovan.build.type")) ? Debug : Release;
    }
}
