/*
 * Acts as the file loader for preset files that a preset discovery provider reads, taking its
 * extensions and display name from that provider's descriptor.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.PluginDescriptor;
import com.drarovan.flt.library.metadata.master.PresetEntry;

import java.io.File;

import unnamed.FileLoader;

/** The type of a preset file that a preset discovery library reads: the library, its provider and the location. */
public class LibraryMatch extends FileLoader {
    private final File library;
    private final PluginDescriptor descriptor;
    private final PresetEntry location;

    LibraryMatch(File library, PluginDescriptor descriptor, PresetEntry location) {
        this.library = library;
        this.descriptor = descriptor;
        this.location = location;
    }

    public File getLibrary() {
        return library;
    }

    public PluginDescriptor getDescriptor() {
        return descriptor;
    }

    public PresetEntry getLocation() {
        return location;
    }

    @Override
    public String[] getExtensions() {
        // The descriptor's tags serve as the extension list, so the files this loader claims
        // follow whatever the descriptor holds.
        return descriptor.getTags();
    }

    @Override
    public String getDisplayName() {
        // A descriptor named "Synth" shows as "Synth Preset".
        return descriptor.getName() + " Preset";
    }
}
