package unnamed;

/** Visits the names of a NameIndex with their index. */
public interface IndexedNameVisitor {
    void visit(int index, String name);
}
