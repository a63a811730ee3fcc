package unnamed;

/**
 * A setting of a model type that refers to an object of another type without owning it (e.g. the mapping a mapping
 * widget shows): a {@link ComponentSetting} with no strength of its own.
 */
public class ReferenceSetting extends ComponentSetting {
    private final String targetType;

    /**
     * @param name The name of the setting.
     * @param id The id of the setting within the model.
     * @param owner The type that holds the setting.
     * @param targetType The name of the type of the objects referred to, as "float_core.note_mapping".
     * @param key The key under which the setting is stored.
     * @param persistent Whether the setting is saved.
     * @param flags The setting's flags.
     */
    public ReferenceSetting(final String name, final int id, final Object owner, final String targetType,
            final String key, final boolean persistent, final int flags) {
        super(name, id, owner, targetType, null, key, persistent, flags);
        this.targetType = targetType;
    }

    public String getTargetType() {
        return targetType;
    }
}
