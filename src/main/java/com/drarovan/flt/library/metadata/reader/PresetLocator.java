package com.drarovan.flt.library.metadata.reader;

import java.io.File;

/** Where the preset database of a plug-in with preset discovery is kept: with the plug-in file itself. */
public class PresetLocator {
    public File locatePresetFile(File pluginFile, String architectureName) {
        return pluginFile;
    }
}
