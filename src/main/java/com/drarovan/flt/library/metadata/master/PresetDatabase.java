/*
 * Keeps the preset entries a plug-in host reported for one architecture, which is fixed at
 * creation. Entries stay in the order add was called, with no check for duplicates. getEntries
 * hands out the live list, which PluginFileMetadata.getPresets returns as is.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Architecture;

/** The preset locations a plug-in host reported for one architecture. */
public class PresetDatabase implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Architecture architecture;
    private final List<PresetEntry> entries = new ArrayList<>();

    private PresetDatabase(Architecture architecture) {
        this.architecture = architecture;
    }

    public static PresetDatabase create(Architecture architecture) {
        return new PresetDatabase(architecture);
    }

    public void add(PresetEntry entry) {
        entries.add(entry);
    }

    public List<PresetEntry> getEntries() {
        return entries;
    }

    public Architecture getArchitecture() {
        return architecture;
    }
}
