/*
 * Keeps one category's preferences by label, in the order they were first added, and moves their
 * values to and from saved text. Each addX method wraps the label, index and enabled/visible flags
 * in a PrefFlags, then passes the new preference through add. add reuses a preference of the same
 * class already under that label, and applies any saved text still waiting for it. Saved text can
 * come before or after its preference: setSavedValue applies it at once to a preference that is
 * present, or parks it in savedValues until add takes it.
 */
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
        // A signal keeps no value, and setValueText ignores it, so saved text parked under a
        // signal's label is removed unused when the signal is added.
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

    /**
     * A preference added again (e.g. when the controller restarts) keeps the value it had; a preference added after
     * its saved value was read ({@link #setSavedValue}) takes that value.
     */
    private <T> T add(final String prefLabel, final T pref) {
        // A preference of the same class under the label wins, and the new object with its flags
        // and value is dropped. A different class replaces it. LinkedHashMap.put on an existing
        // key keeps its place in the order, so a label first added as a string and later added as
        // a boolean stays where it was.
        final Object existing = prefs.get(prefLabel);
        if (existing != null && existing.getClass() == pref.getClass()) {
            return (T) existing;
        }
        prefs.put(prefLabel, pref);
        // The text is removed so it is applied only once. A later replacement under the same label
        // does not get it again.
        final String saved = savedValues.remove(prefLabel);
        if (saved != null) {
            setValueText(pref, saved);
        }
        return pref;
    }

    /** The value of the preference as text as it is saved, or null for preferences that keep no value (buttons). */
    public static String getValueText(final Object pref) {
        if (pref instanceof BooleanPref) {
            return Boolean.toString(((BooleanPref) pref).getBoolValue());
        } else if (pref instanceof NumberPref) {
            // Double.toString gives text that Double.parseDouble reads back exactly; for example
            // 0.5 is saved as "0.5".
            return Double.toString(((NumberPref) pref).getCurrentValue());
        } else if (pref instanceof StringPref) {
            return (String) ((StringPref) pref).getValue();
        } else if (pref instanceof EnumPref) {
            return (String) ((EnumPref) pref).getValueTarget().getValue();
        } else if (pref instanceof ColorPref) {
            final Color color = (Color) ((ColorPref) pref).getValue();
            // Saved as "red,green,blue,alpha" joined by commas; setValueText splits on commas and
            // reads the four parts back in this order.
            return color.getRed() + "," + color.getGreen() + "," + color.getBlue() + "," + color.getAlpha();
        }
        return null;
    }

    /** Sets the preference to the value saved as text. */
    public static void setValueText(final Object pref, final String text) {
        // Types that keep no value leave the text unused. Boolean.parseBoolean turns any text
        // other than "true", in any case, into false. Unparsable number text throws
        // NumberFormatException, and colour text with fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        if (pref instanceof BooleanPref) {
            ((BooleanPref) pref).setBoolValue(Boolean.parseBoolean(text));
        } else if (pref instanceof NumberPref) {
            ((NumberPref) pref).setCurrentValue(Double.parseDouble(text));
        } else if (pref instanceof StringPref) {
            ((StringPref) pref).setValue(text);
        } else if (pref instanceof EnumPref) {
            ((EnumPref) pref).getValueTarget().setValue(text);
        } else if (pref instanceof ColorPref) {
            final String[] rgba = text.split(",");
            ((ColorPref) pref).setValue(Color.fromRGBA(Double.parseDouble(rgba[0]), Double.parseDouble(rgba[1]),
                    Double.parseDouble(rgba[2]), Double.parseDouble(rgba[3])));
        }
    }

    /** The saved value of the preference with the label: set now if it exists, else when it is added. */
    public void setSavedValue(final String prefLabel, final String text) {
        // When the preference is not added yet, the text waits in savedValues. A second call for
        // the same label before the add overwrites the parked text.
        final Object pref = prefs.get(prefLabel);
        if (pref != null) {
            setValueText(pref, text);
        } else {
            savedValues.put(prefLabel, text);
        }
    }

    /**
     * Saved text for labels not yet added, keyed by label; add removes each entry when it applies
     * it.
     */
    private final Map<String, String> savedValues = new LinkedHashMap<>();

    private final String label;
    /**
     * The values are of several preference classes, so the map holds Object, and callers cast
     * after findPref.
     */
    private final Map<String, Object> prefs = new LinkedHashMap<>();
}
