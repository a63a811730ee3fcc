package unnamed;

/** A widget that holds a search of the library (a search panel of a search session widget type). */
public interface SearchContext {
}
