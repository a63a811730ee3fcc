/*
 * Names the kinds of library location as five fixed instances, each with the text saved before the
 * colon of a location and a label; as the constructor is private, kinds are compared by identity.
 * addEntry and removeEntry go through the given preferences so its locations are marked changed,
 * and getEntries filters that preferences' entries by kind.
 */
package com.drarovan.flt.prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The kinds of library locations the preferences keep: plug-in folders, plug-in preset folders, user and factory content. */
public final class PluginLocationType {
    public static final PluginLocationType PLUGIN = new PluginLocationType("plugin", "Plug-in Location");
    public static final PluginLocationType PRESET = new PluginLocationType("preset", "Plug-in Preset Location");
    public static final PluginLocationType USER = new PluginLocationType("user", "User Library Location");
    public static final PluginLocationType FACTORY = new PluginLocationType("factory", "Factory Content Location");
    public static final PluginLocationType LIBRARY = new PluginLocationType("library", "Music Library Location");
    public static final PluginLocationType[] ALL = {PLUGIN, PRESET, USER, FACTORY, LIBRARY};

    private final String type;
    private final String label;

    private PluginLocationType(String type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Scans ALL in order; an unknown or null text gives null, so callers must check.
     */
    public static PluginLocationType forType(String type) {
        for (PluginLocationType t : ALL) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public LibraryEntry addEntry(PluginPrefsBase preferences, String label, String path) {
        LibraryEntry entry = new LibraryEntry(this, label, new File(path));
        // The scanner is set before the entry joins the preferences, which marks the locations
        // changed at once.
        entry.setScanner(preferences.getScanner());
        preferences.addEntry(entry);
        return entry;
    }

    public List<LibraryEntry> getEntries(PluginPrefsBase preferences) {
        // A new list on each call; changing it leaves the preferences' entries as they are.
        List<LibraryEntry> entries = new ArrayList<>();
        for (LibraryEntry e : preferences.getEntries()) {
            if (e.type == this) {
                entries.add(e);
            }
        }
        return entries;
    }

    public void removeEntry(PluginPrefsBase preferences, LibraryEntry entry) {
        // Always passes true, so the browser settings learn that the locations changed.
        preferences.removeEntry(entry, true);
    }

    @Override
    public String toString() {
        return type;
    }
}
