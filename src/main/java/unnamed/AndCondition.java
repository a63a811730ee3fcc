/*
 * Combines two boolean sources with a short-circuit and: the second source is read only while the
 * first is true.
 */
package unnamed;

/** True while both its sources are. */
public class AndCondition extends Condition {
    private final BooleanValue first;
    private final BooleanValue second;

    public AndCondition(BooleanValue first, BooleanValue second) {
        this.first = first;
        this.second = second;
        dependOn(first, second);
    }

    @Override
    protected boolean evaluate() {
        return first.getBoolValue() && second.getBoolValue();
    }
}
