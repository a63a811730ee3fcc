package unnamed;

/** The browsing state of a search of the library (audio files, clips) that a column browser shows. */
public interface SessionView extends DocumentSession {
}
