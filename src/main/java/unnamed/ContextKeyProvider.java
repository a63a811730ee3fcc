package unnamed;

/** A widget that sets a context key (a context that key bindings work in) while it has the focus. */
public interface ContextKeyProvider {
    ContextKey getContextKey();
}
