/*
 * Loads one file's metadata through a MetadataReader and reports each successful result to a
 * MetadataFileReader before returning it.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;
import unnamed.FileFunction;

/** Reads a metadata file and reports it to the file reader. */
class MetadataFileLoader implements FileFunction<File, FileMetadata> {

    final MetadataReader reader;

    final MetadataFileReader cache;

    MetadataFileLoader(MetadataFileReader cache, MetadataReader reader) {
        this.cache = cache;
        this.reader = reader;
    }

    @Override
    @SneakyThrows
    public FileMetadata apply(File file) {
        FileMetadata mf;
        try {
            // The result is cast to FileMetadata, so a reader that returns any other metadata type
            // throws ClassCastException here, and the catch below does not handle it.
            mf = (FileMetadata) reader.read(FileHandle.of(file));

            cache.onFileRead(file, mf);
        } catch (CouldNotReadMetadataException e) {
            // A read failure becomes an IOException and onFileRead is skipped; @SneakyThrows lets
            // checked exceptions leave apply without a throws clause.
            throw new IOException(e);
        }

        return mf;
    }
}
