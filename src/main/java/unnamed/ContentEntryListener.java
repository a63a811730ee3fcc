package unnamed;

/** An observer of the media library that follows its content entries. */
public interface ContentEntryListener {
    void addContentEntry(ContentEntry entry);

    void removeContentEntry(ContentEntry entry);
}
