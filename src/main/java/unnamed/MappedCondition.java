/*
 * Turns an integer value into a condition that depends on the source, so each evaluation passes
 * the source's current value through the mapping function.
 */
package unnamed;

import java.util.function.Function;

/** A number's value mapped to true or false. */
public class MappedCondition extends Condition {
    private final IntegerValue source;
    private final Function<Integer, Boolean> mapping;

    public MappedCondition(IntegerValue source, Function<Integer, Boolean> mapping) {
        this.source = source;
        this.mapping = mapping;
        dependOn(source);
    }

    @Override
    protected boolean evaluate() {
        return mapping.apply(source.getValue());
    }
}
