package unnamed;

/** What the search index tells of the entry a query starts at. */
public interface EntryInfo {
}
