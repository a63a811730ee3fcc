package unnamed;

/** A library location whose files a search index lists: the context its index is read in. */
public interface FileSource extends IndexContext {
}
