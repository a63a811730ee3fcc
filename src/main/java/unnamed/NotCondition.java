/*
 * Registers the source as its dependency, then evaluates to the negation of the source's current
 * boolean value.
 */
package unnamed;

/** True while its source is false. */
public class NotCondition extends Condition {
    private final BooleanValue source;

    public NotCondition(BooleanValue source) {
        this.source = source;
        dependOn(source);
    }

    @Override
    protected boolean evaluate() {
        return !source.getBoolValue();
    }
}
