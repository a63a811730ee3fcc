package unnamed;

/** What the insert popup inserts the items chosen in it into (a device chain, a track, a document). */
public interface InsertTarget {
    void insert(Item item);
}
