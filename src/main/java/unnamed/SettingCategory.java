/*
 * Wraps one PreferenceCategory, made with the given label, and forwards every lookup and create
 * call to it. The create methods pass the label, index, initial value and the enabled and visible
 * flags straight through. Each returns the target the category's add method gives back, except
 * createEnum, which adapts the enum preference it gets. Only the label and the created settings
 * are kept, and they live in that category rather than here.
 */
package unnamed;

import com.drarovan.extension.api.Color;
import com.drarovan.flt.prefs.PreferenceCategory;

/**
 * A category of the settings a controller keeps in a document. The settings are the same kinds of values as the
 * controller's preferences; a setting created again keeps the value it has in the document.
 */
public class SettingCategory {

    public SettingCategory(final String label) {
        this.values = new PreferenceCategory(label);
    }

    public String getLabel() {
        return values.getLabel();
    }

    /**
     * The result of findPref is returned untyped, as an Object.
     */
    public Object find(final String label) {
        return values.findPref(label);
    }

    public SignalTarget createSignal(final String label, final int index, final String action, final boolean enabled, final boolean visible) {
        return values.addSignal(label, index, action, enabled, visible);
    }

    public NumberTarget createNumber(final String label, final int index, final double min, final double max, final double step,
            final String unit, final double value, final boolean enabled, final boolean visible) {
        // The range, step and unit are handed to addNumber unchanged.
        return values.addNumber(label, index, min, max, step, unit, value, enabled, visible);
    }

    public SettingTarget createEnum(final String label, final int index, final String[] options, final String value,
            final boolean enabled, final boolean visible) {
        // addEnum returns an EnumPref, so an anonymous SettingTarget is built around it. Each of
        // the adapter's three getters asks the captured pref again on every call instead of
        // keeping the first answer.
        final com.drarovan.flt.prefs.EnumPref pref = values.addEnum(label, index, options, value, enabled, visible);
        return new SettingTarget() {
            @Override
            public Object getValueTarget() {
                return pref.getValueTarget();
            }

            @Override
            public BooleanValue2 getEnabledValue() {
                return pref.getEnabledValue();
            }

            @Override
            public BooleanValue2 getVisibleValue() {
                return pref.getVisibleValue();
            }
        };
    }

    public StringTarget createString(final String label, final int index, final String value, final boolean enabled, final boolean visible) {
        return values.addString(label, index, value, enabled, visible);
    }

    public ColorTarget createColor(final String label, final int index, final Color value, final boolean enabled, final boolean visible) {
        return values.addColor(label, index, value, enabled, visible);
    }

    public BooleanTarget createBoolean(final String label, final int index, final boolean value, final boolean enabled, final boolean visible) {
        return values.addBoolean(label, index, value, enabled, visible);
    }

    /**
     * The only state of the class; all created settings are held by this category.
     */
    private final PreferenceCategory values;
}
