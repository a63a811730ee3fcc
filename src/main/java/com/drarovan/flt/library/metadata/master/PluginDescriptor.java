package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.util.List;

/** A preset discovery provider of a .pdlib library: which file extensions it reads presets from. */
public class PluginDescriptor extends PluginMetadata {
    private static final long serialVersionUID = 1L;

    private final PluginFileInfo fileInfo;
    private final String[] tags;

    public PluginDescriptor(PluginFileInfo fileInfo, int id, String name, String vendor, String version,
            String[] tags) {
        super(fileInfo.getFile(), id, name, vendor, version, "", fileInfo.getFormat().getId(),
                fileInfo.getArchitecture());
        this.fileInfo = fileInfo;
        this.tags = tags;
    }

    /** The file extensions (without dot) whose presets this provider reads. */
    public String[] getTags() {
        return tags;
    }

    public PluginFileInfo getFileInfo() {
        return fileInfo;
    }

    public List getPresets() {
        return fileInfo.getPresets();
    }

    public File getLibraryFile() {
        return fileInfo.getFile();
    }
}
