package unnamed;

/** The configuration of a media library. */
public class LibraryConfiguration {
    private LibraryConfiguration() {
    }

    public static LibraryConfiguration createDefault() {
        return new LibraryConfiguration();
    }
}
