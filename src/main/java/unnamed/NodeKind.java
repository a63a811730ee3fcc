package unnamed;

/**
 * The type of the settings of the model ({@link #SETTING} is that of every {@link AbstractSetting}): it names the keys
 * under which their value and selection changes are sent.
 */
public class NodeKind extends Host implements Displayable, Lockable, Nameable, Resettable, Environment {
    public static final NodeKind SETTING = new NodeKind("setting", 0);

    protected NodeKind(final String name, final int id) {
        super(name, id);
    }

    /** The key of a change of the setting's value (enabled or not). */
    public String getValueKey() {
        return "value";
    }

    /** The key of a change of the setting's selection. */
    public String getSelectionKey() {
        return "selected";
    }

    @Override
    public Class getJavaClass() {
        return AbstractSetting.class;
    }
}
