package unnamed;

/** The browsing sessions of the media library, one per browser tab that shows a collection of the library. */
public class LibrarySessions {
    private final LibrarySession.Presets presets;

    public LibrarySessions(MediaLibrary library) {
        presets = new LibrarySession.Presets(library);
    }

    public PresetBrowsingTarget presets() {
        return presets;
    }
}
