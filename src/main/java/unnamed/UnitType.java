package unnamed;

/**
 * The unit of the values of a parameter (whole numbers for {@link #INTEGER}): the type its parameters' value and
 * voice count fields belong to. It is an analysis type of the engine, which reads the values.
 */
public final class UnitType extends SharedMemoryAnalysisAtom implements TypeInfo, ClassInfo, MetaType, Environment {
    public static final UnitType INTEGER = new UnitType("integer", 757);

    private final ComponentSetting valueField;
    private final ComponentSetting modField;

    private UnitType(String name, int id) {
        super(name, id);
        valueField = new ComponentSetting("value", 1, this, Integer.class, ReferenceStrength.WEAK, "value", true, 0);
        modField = new ComponentSetting("voice_count", 2, this, Integer.class, ReferenceStrength.WEAK, "voice_count",
            true, 0);
    }

    @Override
    public String getName() {
        return getTypeName();
    }

    /** The field of a parameter's value. */
    public ComponentSetting getValueField() {
        return valueField;
    }

    /** The field of a parameter's voice count (the voices it is modulated for). */
    public ComponentSetting getModField() {
        return modField;
    }
}
