package unnamed;

/** The type that hosts the values of a scope. */
public interface ScopeHost {
}
