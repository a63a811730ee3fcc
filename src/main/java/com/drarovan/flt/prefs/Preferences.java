package com.drarovan.flt.prefs;

/**
 * The preferences of a configured controller as its control surface objects reach them.
 */
public class Preferences extends PreferenceStore {

    public Preferences(final String name) {
        super(name);
    }

    private ExportSettings exportSettings;

    /** The preferences of audio export, made on first use. */
    public synchronized ExportSettings getExportSettings() {
        if (exportSettings == null) {
            exportSettings = new ExportSettings(this);
        }
        return exportSettings;
    }
}
