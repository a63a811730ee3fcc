package unnamed;

/** Where an insertion of tracks comes from (a drop, a paste, an import), handed along with it. */
public interface InsertionContext {
}
