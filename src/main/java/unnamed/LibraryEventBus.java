package unnamed;

/** Delivers a media library's events to its observers on the event thread. */
public class LibraryEventBus {
    private final MediaLibrary library;

    public LibraryEventBus(MediaLibrary library) {
        this.library = library;
    }

    public void post(LibraryEvent event) {
        AppThread.invokeLater(() -> library.dispatchEvent(event));
    }
}
