package unnamed;

/** The type of the widgets that hold a search of the library (a search session widget type). */
public interface SearchState {
}
