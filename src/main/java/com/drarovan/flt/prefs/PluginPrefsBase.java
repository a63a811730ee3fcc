/*
 * Keeps the library preferences both as saved and as applied: each set*Path records the saved
 * text, then calls an overridable apply* hook for the value in use. The store, browser settings
 * and document come from the subclass's factories in initializeDefaults, which must run before
 * applyDefaults, load or save touch the store. load fills the store with the saved locations and
 * settings, while save writes the locations from the live entries, so loaded locations reach the
 * entries only through other code. Adding, removing and watching paths all lead to
 * locationsChanged, which sets dirty and flags the browser settings.
 */
package com.drarovan.flt.prefs;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.DocumentReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DocumentFactory;
import unnamed.Persistable;
import unnamed.SettingsFactory;
import unnamed.StoreFactory;
import unnamed.TrackFactory;

/**
 * The library preferences: the library, cache and preset folders (as saved, empty for the default, and as used), the
 * library locations and the locations saved as active. Saved as a document of named values: "libraryPath",
 * "cachePath", "presetPath", "locations" (a list of "type:path" texts) and "settings" (the browser settings of the
 * store by key).
 */
public abstract class PluginPrefsBase implements Persistable {
    protected String libraryPath = "";
    protected String savedLibraryPath = "";
    protected String cachePath = "";
    protected String savedCachePath = "";
    protected String presetPath = "";
    protected String savedPresetPath = "";
    /**
     * Set by every locations change; nothing here clears it.
     */
    protected boolean dirty;
    protected SettingsFactory presetBrowser;
    private StoreFactory store;
    private DocumentFactory document;
    /**
     * The live list of locations; getEntries hands it out as is.
     */
    private final List<LibraryEntry> entries = new ArrayList<>();
    /**
     * True after applyDefaults or after a load that finished without error.
     */
    private boolean loaded;

    protected PluginPrefsBase() {
    }

    /** What scans the locations, once it is set. */
    public abstract TrackFactory getScanner();

    protected abstract StoreFactory createStore();

    protected abstract SettingsFactory createSettings();

    protected abstract DocumentFactory createDocument();

    protected void initializeDefaults() {
        store = createStore();
        presetBrowser = createSettings();
        document = createDocument();
    }

    @Override
    public void applyDefaults() {
        // Only the saved texts are reset; the paths in use keep their values.
        savedLibraryPath = "";
        savedCachePath = "";
        savedPresetPath = "";
        store.clear();
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public StoreFactory getStore() {
        return store;
    }

    @Override
    public void load(DocumentReader reader) throws InvalidDocumentException {
        savedLibraryPath = text(reader, "libraryPath");
        savedCachePath = text(reader, "cachePath");
        savedPresetPath = text(reader, "presetPath");
        // The store is cleared before reading, so a document that fails partway leaves it partly
        // filled and loaded as it was.
        store.clear();
        Object locations = reader.getValue("locations");
        if (locations != null) {
            if (!(locations instanceof List)) {
                throw new InvalidDocumentException("The saved locations are no list");
            }
            for (Object location : (List<?>)locations) {
                String text = String.valueOf(location);
                // Splits at the first colon, so later colons stay in the path: "user:C:/Music"
                // gives "user" and "C:/Music". A missing colon, or one at the start with no type
                // before it, is rejected.
                int colon = text.indexOf(':');
                if (colon <= 0) {
                    throw new InvalidDocumentException("Invalid saved location " + text);
                }
                store.add(SavedLocation.create(text.substring(0, colon), text.substring(colon + 1)));
            }
        }
        Object settings = reader.getValue("settings");
        if (settings != null) {
            if (!(settings instanceof Map)) {
                throw new InvalidDocumentException("The saved settings are no map");
            }
            for (Map.Entry<?, ?> setting : ((Map<?, ?>)settings).entrySet()) {
                // Keys are turned into text; the values go in as read.
                store.setValue(String.valueOf(setting.getKey()), setting.getValue());
            }
        }
        loaded = true;
    }

    private static String text(DocumentReader reader, String name) throws InvalidDocumentException {
        Object value = reader.getValue(name);
        if (value != null && !(value instanceof String)) {
            throw new InvalidDocumentException("The value " + name + " is no text");
        }
        // An absent value counts as empty, which here stands for the default folder.
        return value == null ? "" : (String)value;
    }

    public void readFrom(DocumentReader reader) throws InvalidDocumentException, IOException {
        load(reader);
    }

    /** The preferences as a document: the saved folders and the active locations. */
    public DocumentReader save() {
        DocumentFactory saved = createDocument();
        saved.put("libraryPath", savedLibraryPath);
        saved.put("cachePath", savedCachePath);
        saved.put("presetPath", savedPresetPath);
        List<String> locations = new ArrayList<>();
        for (LibraryEntry entry : entries) {
            // Only enabled locations without a parent are saved; nested ones are left out.
            if (entry.isEnabled() && entry.getParent() == null) {
                locations.add(entry.getLocation().getType() + ":" + entry.getFile().getPath());
            }
        }
        saved.put("locations", locations);
        saved.put("settings", store.getValues());
        // The document just written becomes the current one.
        document = saved;
        return saved;
    }

    public List<LibraryEntry> getEntries() {
        return entries;
    }

    public void addEntry(LibraryEntry entry) {
        entries.add(entry);
        locationsChanged();
    }

    /** Removes the location; marked as changed for the browser when asked to. */
    public void removeEntry(LibraryEntry entry, boolean markChanged) {
        entries.remove(entry);
        // Passing false removes the entry quietly, leaving dirty and the browser settings as they
        // were.
        if (markChanged) {
            locationsChanged();
        }
    }

    public List<SavedLocation> getSavedLocations() {
        return store.getSavedLocations();
    }

    public void addSavedLocation(SavedLocation location) {
        store.add(location);
    }

    public void setLibraryPath(String path) {
        savedLibraryPath = path;
        applyLibraryPath(path);
    }

    protected void applyLibraryPath(String path) {
        libraryPath = path;
    }

    public void setPresetPath(String path) {
        savedPresetPath = path;
        applyPresetPath(path);
    }

    protected void applyPresetPath(String path) {
        presetPath = path;
    }

    public void setCachePath(String path) {
        savedCachePath = path;
        applyCachePath(path);
    }

    protected void applyCachePath(String path) {
        cachePath = path;
    }

    /** The library folder changed: what was scanned of it is stale. */
    protected void watchLibrary(String path) {
        // The path is not used; the call only marks the locations changed.
        locationsChanged();
    }

    protected void watchPresets(String path) {
        locationsChanged();
    }

    protected void watchCache(String path) {
        locationsChanged();
    }

    private void locationsChanged() {
        dirty = true;
        // The browser settings exist only after initializeDefaults, so changes before that set
        // dirty alone.
        if (presetBrowser != null) {
            presetBrowser.setLocationsChanged(true);
        }
    }

    /** The scanner's items changed; unless only what they contain changed, the locations count as changed. */
    protected void refreshItems(boolean containsOnly) {
        if (!containsOnly) {
            locationsChanged();
        }
    }
}
