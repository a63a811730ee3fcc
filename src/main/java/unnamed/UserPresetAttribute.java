package unnamed;

import com.drarovan.flt.app.AppContext;

/** Whether a library item is one of the user's presets: a preset file in the user's preset folder. */
public final class UserPresetAttribute {
    private static final UserPresetAttribute INSTANCE = new UserPresetAttribute();

    private UserPresetAttribute() {
    }

    public static UserPresetAttribute get() {
        return INSTANCE;
    }

    static boolean isUserPreset(ContentItem item) {
        return (item.getType() == ContentType.PRESET || item.getType() == ContentType.PLUGIN_PRESET)
                && item.getFile().toPath().startsWith(AppContext.getInstance().getPresetDir().toPath());
    }

    public Criterion compare(Comparison comparison, Object value) {
        return item -> comparison.test(isUserPreset(item), value);
    }
}
