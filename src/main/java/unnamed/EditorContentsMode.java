/*
 * Three editor-contents modes, each with an int value and a label. All three share one settings
 * key and id, and each gets a profile entry attached once through setProfile.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue2;

public enum EditorContentsMode implements EnumValue2 {
    ARRANGER_OR_MIXER_PANEL(0, "arranger_or_mixer_panel"), ARRANGER_PANEL(1,
        "arranger_panel"), MIXER_PANEL(2, "mixer_panel");

    private final int value;
    private final String label;

    /**
     * Not final: stays null until setProfile runs, and getProfile returns null before then.
     */
    private NativeEnumEntry profile;

    private EditorContentsMode(final int value, final String label) {
        // Labels must be non-null and non-empty, checked only when assertions are enabled.
        assert (label != null);
        assert (!label.isEmpty());
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getSettingsId() {
        return 2467;
    }

    @Override
    public String getSettingKey() {
        return "float_profile.detail_editor_contents_mode";
    }

    @Override
    public NativeEnumEntry getProfile() {
        return profile;
    }

    public void setProfile(NativeEnumEntry profile) {
        assert (profile != null);
        // With assertions enabled, a second call fails; without them it overwrites the earlier
        // profile.
        assert (this.profile == null);
        this.profile = profile;
    }
}
