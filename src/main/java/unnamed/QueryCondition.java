package unnamed;

/** A condition of a browser query: the value of an item compared with a value. */
public class QueryCondition {
    private final ComparisonOperator operator;
    private final String value;

    QueryCondition(ComparisonOperator operator, String value) {
        this.operator = operator;
        this.value = value;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    /** Whether an item with the given value meets the condition. */
    public boolean accepts(String itemValue) {
        return itemValue != null && operator.test(itemValue, value);
    }
}
