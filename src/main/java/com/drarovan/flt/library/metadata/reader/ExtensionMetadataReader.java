package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.extension.api.MetadataReceiver;
import com.drarovan.flt.library.metadata.master.PluginMetadataBuilder;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;

import unnamed.ItemMetadata;

/** Reads the metadata of files of a type an extension provides: the extension reports it to a receiver. */
public abstract class ExtensionMetadataReader extends MetadataReader {
    /** Lets the extension read the file and report what it finds. */
    protected abstract void readMetadata(File file, MetadataReceiver receiver) throws IOException;

    @Override
    public ItemMetadata read(FileHandle src) throws CouldNotReadMetadataException {
        PluginMetadataBuilder metadata = new PluginMetadataBuilder();
        StringBuilder tags = new StringBuilder();
        try {
            readMetadata(src.getFile(), new MetadataCollector(this, metadata, tags));
        } catch (IOException e) {
            throw new CouldNotReadMetadataException(e);
        }
        return metadata.build(src.getFile(), tags.toString());
    }
}
