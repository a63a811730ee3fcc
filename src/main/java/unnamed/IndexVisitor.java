package unnamed;

/** Visits the entries of a search index as a {@link FileTreeReader} reads them, at the reader's current entry. */
public interface IndexVisitor {
    /** Starts a visit of the reader's index; returns the visitor that visits it, or null to visit nothing. */
    IndexVisitor begin(FileTreeReader reader);

    VisitResult enterDirectory();

    VisitResult enterContainer();

    VisitResult visitFile();

    void exitDirectory();

    void exitContainer();

    void end();
}
