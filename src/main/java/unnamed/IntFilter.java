package unnamed;

/** Keeps the items of a row whose whole-number values pass the filter's rule. */
public abstract class IntFilter implements Predicate2 {
    private final BankItemTarget mTarget;

    protected IntFilter(BankItemTarget target) {
        mTarget = target;
    }

    /** The row whose items are filtered. */
    public BankItemTarget getTarget() {
        return mTarget;
    }

    @Override
    public boolean accepts(Object item) {
        return item instanceof Number && accepts(((Number) item).intValue());
    }

    protected abstract boolean accepts(int value);
}
