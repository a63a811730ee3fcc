package unnamed;

/** A widget that shows the library (a browser); its key bindings work in the library's key scope. */
public interface LibraryWidget {
    /** The key scope of the actions of library widgets. */
    String KEY_SCOPE = "library";
}
