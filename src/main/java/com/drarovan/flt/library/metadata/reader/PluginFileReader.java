/*
 * One shared reader accepts a file only when PluginFormat recognizes its name, then has
 * PluginHosts read it, turning host errors into CouldNotReadMetadataException.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.ItemMetadata;

/** Reads the plug-ins of a plug-in file of any format through the plug-in host. */
public class PluginFileReader extends MetadataReader {
    private static final PluginFileReader INSTANCE = new PluginFileReader();

    public static PluginFileReader getInstance() {
        return INSTANCE;
    }

    private PluginFileReader() {
    }

    @Override
    public boolean canRead(FileHandle src) {
        return PluginFormat.forFile(src.getFile()) != null;
    }

    @Override
    public ItemMetadata read(FileHandle src) throws CouldNotReadMetadataException {
        // read checks the format itself, so calling it without canRead on, say, a .txt file throws
        // here instead of reaching the host.
        PluginFormat format = PluginFormat.forFile(src.getFile());
        if (format == null) {
            throw new CouldNotReadMetadataException("Not a plug-in file: " + src.getFile());
        }
        try {
            return PluginHosts.readPlugins(format, src.getFile());
        } catch (PluginHostException e) {
            throw new CouldNotReadMetadataException(e);
        }
    }
}
