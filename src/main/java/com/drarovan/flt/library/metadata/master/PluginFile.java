package com.drarovan.flt.library.metadata.master;

import java.io.File;

/** A file that presets were read from. */
public interface PluginFile {
    /**
     * The file on disk from which the presets were read.
     */
    File getFile();
}
