package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.reader.PluginFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Architecture;

/** A preset discovery library (.pdlib): its descriptors and the preset locations it serves. */
public class PluginFileInfo extends PluginFileMetadata {
    private static final long serialVersionUID = 1L;

    private final int revision;

    public PluginFileInfo(File file, PluginFormat format, Architecture architecture, boolean supportsPresetDiscovery) {
        super(file, format, architecture, supportsPresetDiscovery);
        this.revision = (int)Math.max(1, file.lastModified() / 1000);
    }

    /** Changes when the library file changes; always above 0. */
    public int getRevision() {
        return revision;
    }

    public List getPluginDescriptors() {
        List descriptors = new ArrayList();
        for (Object plugin : getPlugins()) {
            if (plugin instanceof PluginDescriptor) {
                descriptors.add(plugin);
            }
        }
        return descriptors;
    }
}
