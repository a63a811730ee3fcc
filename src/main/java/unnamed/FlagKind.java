package unnamed;

/** The type of the {@link ObservableFlag}s: one boolean field, their value. */
public class FlagKind extends Host implements FlagBase, Environment {
    public static final FlagKind INSTANCE = new FlagKind();

    private final HorizontalSetting valueField = new HorizontalSetting("value", 1, this, false, 0);

    private FlagKind() {
        super("flag", 0);
    }

    /** The field of the flag's value, which handles to a flag's value refer to. */
    @Override
    public HorizontalSetting handleFactory() {
        return valueField;
    }

    @Override
    public Class getJavaClass() {
        return FlagState.class;
    }
}
