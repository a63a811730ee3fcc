/*
 * Provides the one shared maker of browser query conditions; create checks its arguments, then
 * wraps them in a QueryCondition.
 */
package unnamed;

/** Makes the conditions of browser queries. */
public final class QueryConditions {
    private static final QueryConditions INSTANCE = new QueryConditions();

    private QueryConditions() {
    }

    public static QueryConditions getInstance() {
        return INSTANCE;
    }

    public QueryCondition create(ComparisonOperator operator, String value) {
        // The check runs only when assertions are enabled.
        assert ItemAssertions.check(operator != null && value != null);
        return new QueryCondition(operator, value);
    }
}
