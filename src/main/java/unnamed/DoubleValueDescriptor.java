package unnamed;

/** The type of the parameters that hold a real number: their one field is the value. */
public final class DoubleValueDescriptor extends ObjectClassDescriptor {
    public static final DoubleValueDescriptor INSTANCE = new DoubleValueDescriptor();

    private final ComponentSetting field = new ComponentSetting("value", 1, this, Double.class,
        ReferenceStrength.WEAK, "value", true, 0);

    private DoubleValueDescriptor() {
        super("double_value", 1);
    }

    @Override
    protected void setupItems(final java.util.List items) {
        super.setupItems(items);
        addField(field, items);
    }

    /** The field of the value: changes of it are recorded and heard under it. */
    public ComponentSetting getField() {
        return field;
    }

    @Override
    public Class getObjectClass() {
        return ValueObject.class;
    }
}
