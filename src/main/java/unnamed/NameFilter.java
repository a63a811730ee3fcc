package unnamed;

/** Accepts a source whose name is the filter's name (ignoring case). */
public class NameFilter {
    private final String name;
    private final NamedSource source;
    private final MatcherFactory factory;

    public NameFilter(String name, NamedSource source, MatcherFactory factory) {
        assert Invariants.check(name != null && source != null && factory != null);
        this.name = name;
        this.source = source;
        this.factory = factory;
    }

    protected boolean accepts() {
        return name.equalsIgnoreCase(source.getName());
    }
}
