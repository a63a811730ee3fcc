package unnamed;

/** A source of the media library's library content. */
public interface LibrarySource {
}
