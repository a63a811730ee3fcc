/*
 * Singleton Predicate2 whose accepts returns true for every object, null included; instances come
 * only from instance().
 */
package unnamed;

public class AcceptAllFilter implements Predicate2 {
    private static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    public static final AcceptAllFilter instance() {
        return INSTANCE;
    }

    private AcceptAllFilter() {
    }

    @Override
    public boolean accepts(Object object) {
        return true;
    }
}
