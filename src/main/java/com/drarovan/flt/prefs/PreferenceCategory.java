package com.drarovan.flt.prefs;

import com.drarovan.extension.api.Color;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A category of a controller's preferences: its preferences by label.
 */
public class PreferenceCategory {

    public PreferenceCategory(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Map<String, Object> getPrefs() {
        return prefs;
    }

    public Object findPref(final String prefLabel) {
        return prefs.get(prefLabel);
    }

    public SignalPref addSignal(final String prefLabel, final int index, final String action, final boolean enabled, final boolean visible) {
        return add(prefLabel, new SignalPref(new PrefFlags(prefLabel, index, enabled, visible), action));
    }

    public NumberPref addNumber(final String prefLabel, final int index, final double min, final double max, final double step,
            final String unit, final double value, final boolean enabled, final boolean visible) {
        return add(prefLabel, new NumberPref(new PrefFlags(prefLabel, index, enabled, visible), min, max, step, unit, value));
    }

    public EnumPref addEnum(final String prefLabel, final int index, final String[] options, final String value,
            final boolean enabled, final boolean visible) {
        return add(prefLabel, new EnumPref(new PrefFlags(prefLabel, index, enabled, visible), options, value));
    }

    public StringPref addString(final String prefLabel, final int index, final String value, final boolean enabled, final boolean visible) {
        return add(prefLabel, new StringPref(new PrefFlags(prefLabel, index, enabled, visible), value));
    }

    public ColorPref addColor(final String prefLabel, final int index, final Color value, final boolean enabled, final boolean visible) {
        return add(prefLabel, new ColorPref(new PrefFlags(prefLabel, index, enabled, visible), value));
    }

    public BooleanPref addBoolean(final String prefLabel, final int index, final boolean value, final boolean enabled, final boolean visible) {
        return add(prefLabel, new BooleanPref(new PrefFlags(prefLabel, index, enabled, visible), value));
    }

    /** A preference added again (e.g. when the controller restarts) keeps the value it had. */
    private <T> T add(final String prefLabel, final T pref) {
        final Object existing = prefs.get(prefLabel);
        if (existing != null && existing.getClass() == pref.getClass()) {
            return (T) existing;
        }
        prefs.put(prefLabel, pref);
        return pref;
    }

    private final String label;
    private final Map<String, Object> prefs = new LinkedHashMap<>();
}
