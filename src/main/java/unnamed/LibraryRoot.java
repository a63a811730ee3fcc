package unnamed;

/** What the library's content is based on: the activation state at one moment. */
public class LibraryRoot {
    private final StateSnapshot source;

    public LibraryRoot(StateSnapshot source) {
        this.source = source;
    }

    public boolean sameAs(LibraryRoot other) {
        return !source.differsFrom(other.source);
    }
}
