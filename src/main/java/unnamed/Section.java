package unnamed;

/** A section of a browser (its results, a filter, the files): known by an id that its settings are kept under. */
public interface Section {
    String getId();
}
