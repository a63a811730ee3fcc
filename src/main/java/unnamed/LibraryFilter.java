/*
 * A criterion that matches content items whose type equals this filter's type;
 * LibraryIndex.collect applies it. belongsTo compares libraries by identity, not by equals.
 */
package unnamed;

/** The items of one content type of a library. */
public class LibraryFilter implements Criterion {
    private final MediaLibrary library;
    private final ContentType type;

    protected LibraryFilter(MediaLibrary library, ContentType type) {
        this.library = library;
        this.type = type;
    }

    public static LibraryFilter create(MediaLibrary library, ContentType type) {
        return new LibraryFilter(library, type);
    }

    public ContentType getType() {
        return type;
    }

    public boolean belongsTo(MediaLibrary library) {
        return this.library == library;
    }

    @Override
    public boolean matches(ContentItem item) {
        return item.getType() == type;
    }
}
