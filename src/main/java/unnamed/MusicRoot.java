package unnamed;

/** The collection of the library holding the music files that a browser tab shows. */
public interface MusicRoot extends DocumentSession {
}
