package com.drarovan.flt.prefs;

/** The preferences of the browser (category "Browser"): whether it shows its compact or its expanded layout. */
public class BrowserPreferences {
    private final PreferenceCategory category;

    public BrowserPreferences(final PreferenceCategory category) {
        this.category = category;
    }

    /** Compact unless the preference "Expanded mode" is on. */
    public boolean isCompactMode() {
        final Object expanded = category.findPref("Expanded mode");
        return !(expanded instanceof BooleanPref && ((BooleanPref) expanded).getBoolValue());
    }
}
