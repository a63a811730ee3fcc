/*
 * Reads metadata for sfz files. The file is loaded by SfzLoader and wrapped as an SfzDocument, and
 * its type, instrument and tags are copied into a new SfzMetadata bound to the same FileHandle. A
 * shared instance is returned by getInstance, and read delegates to readSfz.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.SfzMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;

import unnamed.FileTypes;
import unnamed.ItemMetadata;
import unnamed.SfzDocument;
import unnamed.SfzLoader;

public class DrarovanMetadataReader extends MetadataReader {
    private static final DrarovanMetadataReader INSTANCE = new DrarovanMetadataReader();

    public SfzMetadata readSfz(FileHandle file) throws CouldNotReadMetadataException {
        try {
            SfzDocument document = SfzDocument.of(SfzLoader.load(file.getFile()));
            SfzMetadata metadata = SfzMetadata.create(document.getType(), file);
            metadata.setInstrument(document.getInstrument());
            metadata.setTags(document.getTags());
            return metadata;
        } catch (IOException e) {
            // Load errors are rethrown as CouldNotReadMetadataException, the only checked failure
            // read declares.
            throw new CouldNotReadMetadataException(e);
        }
    }

    @Override
    public boolean canRead(FileHandle file) {
        // Matches the file's type by reference against FileTypes.sfz(), not by file name.
        return file.getType() == FileTypes.sfz();
    }

    public static DrarovanMetadataReader getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemMetadata read(FileHandle file) throws CouldNotReadMetadataException {
        return readSfz(file);
    }

}
