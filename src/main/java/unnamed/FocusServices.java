package unnamed;

/** The services of the keyboard focus: the strategy that chooses among focus candidates. */
public final class FocusServices {
    private static final FocusServices INSTANCE = new FocusServices();
    private volatile FocusStrategy strategy = FocusStrategy.FIRST_ACCEPTING;

    private FocusServices() {
    }

    public static FocusServices getInstance() {
        return INSTANCE;
    }

    public FocusStrategy getFocusStrategy() {
        return strategy;
    }

    public void setFocusStrategy(FocusStrategy strategy) {
        assert Assertions.check(strategy != null);
        this.strategy = strategy;
    }
}
