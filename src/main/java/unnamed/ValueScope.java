package unnamed;

/** Where a held value lives: the key its holder keeps it under. {@link #DEFAULT} keeps it under "value". */
public class ValueScope implements ScopeHost, ScopeEnvironment {
    public static final ValueScope DEFAULT = new ValueScope(new ValueKey("value"));

    private final ValueKey key;

    public ValueScope(final ValueKey key) {
        this.key = key;
    }

    public ValueKey getKey() {
        return key;
    }
}
