package unnamed;

/** A top-level entry of the library browser: a copy of it as a library node and as a browser item. */
public interface LibraryEntry extends LibraryNode {
    LibraryNode getLibraryItem();

    BrowserItem getItem();
}
