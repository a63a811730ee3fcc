package unnamed;

/**
 * The scenes of a document as a scene bank of a controller sees them: the row of scenes it scrolls through, and
 * what it does to all of them.
 */
public interface SceneBankTarget {
    /** The row of scenes. */
    BankItemTarget getItemTarget();

    /** What the scenes belong to, as the given type (e.g. the document), or null. */
    Object getAdapter(Class type);

    /** Stops the launcher clips of all scenes. */
    void stop();

    /** The tracks play their arrangement again instead of their launcher clips. */
    void returnToArrangement();
}
