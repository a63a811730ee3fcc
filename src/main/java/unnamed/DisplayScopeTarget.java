package unnamed;

/** What a scope view shows: the source of its data, a {@link ScopeModel} where there is one to show. */
public interface DisplayScopeTarget extends WidgetTarget {
    DataSource getDataSource();
}
