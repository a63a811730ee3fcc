/*
 * Reads plugin metadata through PluginMetadata.read for files whose type implements
 * PluginMetadataSource, and rethrows I/O errors as CouldNotReadMetadataException. A shared
 * instance is returned by getInstance, and read delegates to readPlugin.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;

import unnamed.PluginMetadataSource;
import unnamed.ItemMetadata;

public class PluginMetadataReader2 extends MetadataReader {
    private static final PluginMetadataReader2 INSTANCE = new PluginMetadataReader2();

    public static PluginMetadataReader2 getInstance() {
        return INSTANCE;
    }

    public PluginMetadata readPlugin(FileHandle file) throws CouldNotReadMetadataException {
        try {
            return PluginMetadata.read(file);
        } catch (IOException e) {
            throw new CouldNotReadMetadataException(e);
        }
    }

    @Override
    public boolean canRead(FileHandle file) {
        // Directories are refused even when their type is a PluginMetadataSource.
        return !file.isDirectory() && file.getType() instanceof PluginMetadataSource;
    }

    @Override
    public ItemMetadata read(FileHandle file) throws CouldNotReadMetadataException {
        return readPlugin(file);
    }
}
