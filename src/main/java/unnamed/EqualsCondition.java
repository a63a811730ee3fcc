package unnamed;

/** True while a number has a given value. */
public class EqualsCondition extends Condition {
    private final IntegerValue source;
    private final int value;

    public EqualsCondition(IntegerValue source, int value) {
        this.source = source;
        this.value = value;
        dependOn(source);
    }

    @Override
    protected boolean evaluate() {
        return source.getValue() == value;
    }
}
