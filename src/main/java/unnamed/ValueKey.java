package unnamed;

/** The key a value of the model is held under by its holder. */
public final class ValueKey {
    private final String name;

    public ValueKey(final String name) {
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
