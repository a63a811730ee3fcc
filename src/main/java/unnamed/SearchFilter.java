package unnamed;

/** A filter of the library browser's search, by one property of the items (tags, category, creator, location). */
public abstract class SearchFilter {
    private final String name;

    protected SearchFilter(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
