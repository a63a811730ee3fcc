package unnamed;

/** Whether a library item is one of the system's presets: a preset file outside the user's preset folder. */
public final class SystemPresetAttribute {
    private static final SystemPresetAttribute INSTANCE = new SystemPresetAttribute();

    private SystemPresetAttribute() {
    }

    public static SystemPresetAttribute get() {
        return INSTANCE;
    }

    public Criterion compare(Comparison comparison, Object value) {
        return item -> comparison.test((item.getType() == ContentType.PRESET
                || item.getType() == ContentType.PLUGIN_PRESET) && !UserPresetAttribute.isUserPreset(item), value);
    }
}
