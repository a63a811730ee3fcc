/*
 * Reads plug-in metadata from package files through one shared instance. It accepts only handles
 * whose source is a PackageSource, opens the package, and copies its name, vendor, version, id and
 * format into a PluginMetadata.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.flt.packaging.core.PackageContents;
import com.drarovan.flt.packaging.core.PackageReader;

import java.io.IOException;

import unnamed.PackageSource;

public class PluginMetadataReader extends MetadataReader {

    private static final PluginMetadataReader INSTANCE = new PluginMetadataReader();

    public static PluginMetadataReader getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean canRead(FileHandle fh) {
        // The answer depends only on the handle's source type; the file itself is not opened here.
        return fh.getSource() instanceof PackageSource;
    }

    @Override
    public PluginMetadata read(FileHandle fh) throws CouldNotReadMetadataException {
        try {
            PackageContents contents = PackageReader.read(fh.getFile()).readContents();

            return PluginMetadata.create(fh, contents.getName(), contents.getVendor(),
                    contents.getVersion(), contents.getId(), contents.getFormat());
        } catch (IOException e) {
            // I/O failures while opening or reading the package are rethrown as
            // CouldNotReadMetadataException, the checked failure type for readers.
            throw new CouldNotReadMetadataException(e);
        }
    }
}
