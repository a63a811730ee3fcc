package com.drarovan.flt.prefs;

/**
 * The preferences of a configured controller as its control surface objects reach them.
 */
public class Preferences extends PreferenceStore {

    public Preferences(final String name) {
        super(name);
    }

    /** The folder content packages are installed in; "" for the default ({@link #getDefaultPackLocation()}). */
    /** The browser's preferences (category "Browser"). */
    public BrowserPreferences getBrowserPreferences() {
        return new BrowserPreferences(getCategory("Browser"));
    }

    public StringPref getPackLocationSetting() {
        return getCategory("Packages").addString("Location", 0, "", true, true);
    }

    /** The folder content packages are installed in by default: the installed packages folder. */
    public String getDefaultPackLocation() {
        return com.drarovan.flt.app.AppContext.getInstance().getInstalledPackagesDir().getPath();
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
