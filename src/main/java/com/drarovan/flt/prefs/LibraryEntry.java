package com.drarovan.flt.prefs;

import java.io.File;

import unnamed.PluginId;
import unnamed.TrackFactory;

/** A library location of the preferences: its kind, name, folder and whether it is scanned. */
public class LibraryEntry extends LabelHolder {
    PluginLocationType type;
    private final PluginId id;
    private String name;
    private final File file;
    private boolean active;
    private LibraryEntry parent;
    private TrackFactory scanner;

    LibraryEntry(PluginLocationType type, String name, File file) {
        this(type, PluginId.create(), name, file);
    }

    LibraryEntry(PluginLocationType type, PluginId id, String name, File file) {
        super(name);
        this.type = type;
        this.id = id;
        this.name = name;
        this.file = file;
    }

    public PluginId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setLabelText(name);
    }

    public File getFile() {
        return file;
    }

    public PluginLocationType getLocation() {
        return type;
    }

    public boolean isEnabled() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The location this one lies in, or null for a location of its own. */
    public LibraryEntry getParent() {
        return parent;
    }

    public void setScanner(TrackFactory scanner) {
        this.scanner = scanner;
    }

    public TrackFactory getScanner() {
        return scanner;
    }

    /** Takes the state the preferences saved for this location: active when a saved location names its folder. */
    public void load(PluginPrefsBase preferences) {
        for (SavedLocation saved : preferences.getSavedLocations()) {
            if (saved.getType().equals(type.getType()) && new File(saved.getPath()).equals(file)) {
                active = true;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return name + " (" + type + ": " + file + ")";
    }
}
