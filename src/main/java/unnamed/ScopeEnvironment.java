package unnamed;

/** The environment the values of a scope are described in. */
public interface ScopeEnvironment extends Environment {
}
