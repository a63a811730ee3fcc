package unnamed;

/** How a query condition compares the value of an item with its own value. */
public enum ComparisonOperator {
    EQUALS {
        @Override
        public boolean test(String value, String expected) {
            return expected.equals(value);
        }
    };

    public abstract boolean test(String value, String expected);
}
