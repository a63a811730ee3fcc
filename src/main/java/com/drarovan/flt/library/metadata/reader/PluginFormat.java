package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.flt.library.metadata.master.PluginDescriptor;
import com.drarovan.flt.library.metadata.master.PluginFileInfo;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import unnamed.Architecture;
import unnamed.PlatformDetector;

/**
 * The plug-in formats the plug-in host reads; the host is told the format by its ordinal. A plug-in is answered as
 * id, name, vendor, version and category; a preset discovery library provider also with the file extensions it reads.
 */
public enum PluginFormat {
    VST2("vst2", false),
    VST3("vst3", true),
    CLAP("clap", false),
    PDLIB("pdlib", true);

    private final String id;
    private final boolean bundle;
    private final PresetLocator presetLocator = new PresetLocator();

    PluginFormat(String id, boolean bundle) {
        this.id = id;
        this.bundle = bundle;
    }

    public String getId() {
        return id;
    }

    /** Whether plug-ins of this format are folders. */
    public boolean isBundle() {
        return bundle;
    }

    /** Reads the plug-ins of any format through the plug-in host. */
    public MetadataReader getReader() {
        return PluginFileReader.getInstance();
    }

    public PresetLocator getPresetLocator() {
        return presetLocator;
    }

    /** The format of a plug-in file by its name, or null when it names none. */
    public static PluginFormat forFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".vst3")) {
            return VST3;
        }
        if (name.endsWith(".clap")) {
            return CLAP;
        }
        if (name.endsWith(".pdlib")) {
            return PDLIB;
        }
        if (PlatformDetector.isLinux() ? name.endsWith(".so")
                : PlatformDetector.isWindows() ? name.endsWith(".dll") : name.endsWith(".vst")) {
            return VST2;
        }
        return null;
    }

    PluginFileMetadata createFileMetadata(File file, Architecture architecture, boolean supportsPresetDiscovery) {
        if (this == PDLIB) {
            return new PluginFileInfo(file, this, architecture, supportsPresetDiscovery);
        }
        return new PluginFileMetadata(file, this, architecture, supportsPresetDiscovery);
    }

    PluginMetadata readPlugin(PluginFileMetadata plugins, BinaryReader input) throws IOException {
        int pluginId = input.readInt();
        String name = input.readString();
        String vendor = input.readString();
        String version = input.readString();
        String category = input.readString();
        if (this == PDLIB) {
            int count = input.readInt();
            if (count < 0) {
                throw new IOException("Invalid extension count: " + count);
            }
            String[] extensions = new String[count];
            for (int i = 0; i < count; i++) {
                extensions[i] = input.readString();
            }
            return new PluginDescriptor((PluginFileInfo)plugins, pluginId, name, vendor, version, extensions);
        }
        return new PluginMetadata(plugins.getFile(), pluginId, name, vendor, version, category, id,
                plugins.getArchitecture());
    }
}
