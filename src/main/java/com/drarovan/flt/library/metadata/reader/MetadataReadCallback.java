/*
 * Callback through which plugin file metadata is delivered to a listener.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.PluginFileMetadata;

public interface MetadataReadCallback {
    void pluginMetadataRead(PluginFileMetadata plugins);
}
