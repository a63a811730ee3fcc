package unnamed;

/** The spec of a scope observer: the scope's data comes from its input (a {@link ScopeModel}). */
public class ScopeObserverSpec extends ComponentSpec implements DisplayScopeTarget {
    @Override
    public DataSource getDataSource() {
        final ObservableValue input = getInput();
        return input != null && input.getValue() instanceof DataSource ? (DataSource) input.getValue() : null;
    }
}
