package unnamed;

/**
 * A context that key bindings work in, known by name (as "in_browser"); a context may lie inside a wider one, so a
 * binding of the wider context also works in it.
 */
public final class ContextKey {
    private final String name;
    private final ContextKey parent;

    public ContextKey(String name) {
        this(name, null);
    }

    public ContextKey(String name, ContextKey parent) {
        assert Assertions.check(name != null);
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public ContextKey getParent() {
        return parent;
    }

    /** Whether this context is the other one or lies inside it. */
    public boolean isWithin(ContextKey other) {
        for (ContextKey key = this; key != null; key = key.parent) {
            if (key == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
