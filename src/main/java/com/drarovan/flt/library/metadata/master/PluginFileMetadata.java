/*
 * Collects what the plug-in host found in one file: its format, its architecture, the plug-ins
 * added one by one and, optionally, a preset database. The plug-in list and the database's entries
 * are handed out as live lists, so callers see later additions. Whether the file supports preset
 * discovery is fixed at construction. Preset support is a separate flag that enablePresetSupport
 * turns on and nothing turns off.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.reader.PluginFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Architecture;

/** The plug-ins the plug-in host found in one file, and the presets it serves when it supports preset discovery. */
public class PluginFileMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final PluginFormat format;
    private final Architecture architecture;
    private final boolean supportsPresetDiscovery;
    private final List<PluginMetadata> plugins = new ArrayList<>();
    /**
     * Null until setPresetDatabase is called; until then getPresets falls back to a new empty
     * list.
     */
    private PresetDatabase presetDatabase;
    private boolean presetSupport;

    public PluginFileMetadata(File file, PluginFormat format, Architecture architecture,
            boolean supportsPresetDiscovery) {
        super(file);
        this.format = format;
        this.architecture = architecture;
        this.supportsPresetDiscovery = supportsPresetDiscovery;
    }

    public void addPlugin(PluginMetadata plugin) {
        plugins.add(plugin);
    }

    /**
     * Returns the same list that addPlugin appends to, not a copy.
     */
    public List getPlugins() {
        return plugins;
    }

    public PluginFormat getFormat() {
        return format;
    }

    public Architecture getArchitecture() {
        return architecture;
    }

    public boolean supportsPresetDiscovery() {
        return supportsPresetDiscovery;
    }

    public void setPresetDatabase(PresetDatabase presetDatabase) {
        this.presetDatabase = presetDatabase;
    }

    public PresetDatabase getPresetDatabase() {
        return presetDatabase;
    }

    public void enablePresetSupport() {
        this.presetSupport = true;
    }

    public boolean hasPresetSupport() {
        return presetSupport;
    }

    /** The preset locations of the file's preset database. */
    public List getPresets() {
        return presetDatabase == null ? new ArrayList() : presetDatabase.getEntries();
    }
}
