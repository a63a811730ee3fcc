package unnamed;

/** A widget that edits a filter of a browser. */
public interface FilterApi {
    FilterSource getSource();
}
