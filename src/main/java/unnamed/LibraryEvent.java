package unnamed;

/** An event of a media library for the observers of one content type. */
public class LibraryEvent {
    private final MediaLibrary library;
    private final LibraryFilter filter;

    public LibraryEvent(MediaLibrary library, LibraryFilter filter) {
        this.library = library;
        this.filter = filter;
    }

    public boolean belongsTo(MediaLibrary library) {
        return this.library == library;
    }

    public LibraryFilter getFilter() {
        return filter;
    }
}
